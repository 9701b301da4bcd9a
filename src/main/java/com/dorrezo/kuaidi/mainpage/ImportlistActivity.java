/*
 * Shows the result of importing orders. The JSON string from the "jsonstr" intent extra is posted
 * to the server's orderImport endpoint, the returned orders are listed, and tapping one opens a
 * detail screen. doMainJob wires the back controls, the background image and the list, then starts
 * orderImport unless the extra is empty. orderImport shows a loading dialog and sends the signed
 * request. Its response callback turns each returned item into a MyexpressBean appended to the
 * shared list, binds or refreshes the adapter, stops the list's indicators and dismisses the
 * dialog. The refresh and load-more callbacks send the same stored JSON again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyexpressAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportlistActivity extends BaseActivity implements XListView.IXListViewListener {


    @Bind(R.id.ivBackgroundimportlist)
    ImageView ivBackgroundimportlist;
    @Bind(R.id.ivImportlist)
    ImageView ivImportlist;
    @Bind(R.id.rlImportlist)
    RelativeLayout rlImportlist;
    @Bind(R.id.lvImportlist)
    XListView lvImportlist;


    /**
     * Shared between the response callback, which appends to it, and the item click handler, which
     * reads from it.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    private MyexpressAdapter myexpressAdapter;
    private int page = 1;
    /**
     * Replaced by a new dialog on every orderImport call. The callbacks dismiss whichever dialog
     * this field holds when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept from the intent so that refresh and load-more can post the same order data again.
     */
    private String jsonstr = "";

    @Override
    public int setLayoutId() {
        return R.layout.importlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();


        ivImportlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImportlistActivity.this.finish();
            }
        });

        SharedPreferences mySharedPreferences = this.getSharedPreferences("login", Activity.MODE_PRIVATE);
        // An empty "usewallpager" setting selects the built-in background resource. Otherwise the
        // image at the stored "USEPATH" is loaded. Either image is center-cropped into the
        // background view.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            Glide.with(this).load(Integer.valueOf(Constant.BACKGROUNDRESOURCE)).centerCrop().into(ivBackgroundimportlist);
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivBackgroundimportlist);
        }


        // Both pull gestures start disabled, but the listener is still registered, so onRefresh
        // and onLoadMore are reached if the gestures are enabled.
        lvImportlist.setPullRefreshEnable(false);
        lvImportlist.setPullLoadEnable(false);
        lvImportlist.setXListViewListener(this);
        lvImportlist.setRefreshTime(getTime());

        lvImportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Subtracts 1 from the clicked position to index list, so row positions are taken
                // to start at 1. The order's express name and number are passed to
                // ExpressdetailsActivity.
                Intent intentcheck = new Intent();
                intentcheck.setClass(ImportlistActivity.this,
                        ExpressdetailsActivity.class);
                //列表的id传递到全部物流详情
                intentcheck.putExtra("exname", list.get(position - 1).exname);
                intentcheck.putExtra("code", list.get(position - 1).ordernumber);
                startActivity(intentcheck);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });


        Intent in = getIntent();
        jsonstr = in.getStringExtra("jsonstr");
        // An empty extra means there are no orders: only a toast is shown and no request is made.
        if (in.getStringExtra("jsonstr").equals("")) {
            Toast.makeText(this, "暂无订单", Toast.LENGTH_SHORT).show();
        } else {
            orderImport(in.getStringExtra("jsonstr"));
        }


        // This row is not one of the bound fields. It is looked up directly and also closes the
        // screen.
        RelativeLayout rlEncyclopedia = (RelativeLayout) this
                .findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImportlistActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A fresh list replaces the old one before the request, so the reply fills an empty list
        // instead of adding to the previous rows.
        list = new ArrayList<>();
        getSharedPreferences("login", Activity.MODE_PRIVATE);

        orderImport(jsonstr);
        page = 1;

    }

    @Override
    public void onLoadMore() {
        page++;
        getSharedPreferences("login", Activity.MODE_PRIVATE);

        orderImport(jsonstr);
    }

    /**
     * Formats the current time as two-digit month and day followed by 24-hour hours and minutes,
     * for the list's last-refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Ends both the refresh and the load-more indicators and updates the refresh label, whichever
     * gesture started the request.
     */
    private void onLoad() {
        lvImportlist.stopRefresh();
        lvImportlist.stopLoadMore();
        lvImportlist.setRefreshTime(getTime());

    }

    /**
     * Each call shows a new cancelable loading dialog, then posts the order JSON with a timestamp,
     * a token and this device's client id. The callbacks below do the parsing and the list
     * updates.
     */
    public void orderImport(String json) {
        loadingDialog = new LoadingDialog(this);

        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this same millisecond timestamp followed by Constant.MD5STRING,
        // so both request values must come from this one timestamp string.
        String timestamp = String.valueOf(System.currentTimeMillis()) ;
        String fnurl = Constant.URL + "Api/Courier/orderImport";
        OkHttpUtils
                .post()
                .url(fnurl)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING ))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("jsonstr", json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("123", "123");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // An empty "result" string counts as a failed import, and nothing is
                            // added to the list.
                            if (result.equals("")) {
                                loadingDialog.dismiss();
                                Toast.makeText(ImportlistActivity.this, "订单导入失败", Toast.LENGTH_SHORT).show();
                            } else {


                                // The result holds total_page, this_page and a data array. A
                                // missing key or a malformed value throws JSONException into the
                                // catch block.
                                JSONObject jsonresult = new JSONObject(result);

                                String total_page = jsonresult.getString("total_page");
                                String this_page = jsonresult.getString("this_page");
                                String data = jsonresult.getString("data");
                                JSONArray arrays = new JSONArray(data);
                                for (int i = 0; i < arrays.length(); i++) {


                                    JSONObject itemJson = (JSONObject) arrays
                                            .get(i);

                                    MyexpressBean myexpressBean = new MyexpressBean();
                                    myexpressBean.ordernumber = itemJson.getString("ordernumber");
                                    myexpressBean.remarks = itemJson.getString("remarks");
                                    myexpressBean.subscribe = itemJson.getString("subscribe");
                                    myexpressBean.express_name = itemJson.getString("express_name");
                                    myexpressBean.express_smartico = itemJson.getString("express_smartico");
                                    myexpressBean.status = itemJson.getString("status");
                                    myexpressBean.exname = itemJson.getString("exname");
                                    myexpressBean.ico = itemJson.getString("ico");

                                    String content = itemJson.getString("content");
                                    JSONArray arraycontent = new JSONArray(content);
                                    // 只取第一条物流信息显示
                                    for (int j = 0; j < arraycontent.length(); j++) {
                                        if (j == 0) {
                                            JSONObject itemcontent = (JSONObject) arraycontent
                                                    .get(j);

                                            myexpressBean.context = itemcontent.getString("context").toString().trim();
                                            myexpressBean.time = itemcontent.getString("time");
                                        }
                                    }
                                    list.add(myexpressBean);
                                }

                                // A new adapter is bound when none exists yet or when the list
                                // holds fewer than 11 rows. Otherwise the existing adapter is told
                                // that its data changed. For example, a first reply with 8 items
                                // creates the adapter, while a later reply that brings the list to
                                // 20 only notifies it.
                                if (myexpressAdapter == null || list.size() < 11) {
                                    myexpressAdapter = new MyexpressAdapter(
                                            ImportlistActivity.this, list);
                                    lvImportlist
                                            .setAdapter(myexpressAdapter);
                                } else {
                                    myexpressAdapter.notifyDataSetChanged();
                                }
                                onLoad();
                                if (total_page.equals(this_page)) {
                                    lvImportlist.setPullLoadEnable(false);
                                } else {
                                    lvImportlist.setPullLoadEnable(false);
                                }
                                loadingDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // On a parse error, the rows appended before the failure are still
                            // shown. An adapter is bound again to the list as it stands, load-more
                            // is disabled, and the indicators and the dialog are closed.
                            e.printStackTrace();
                            myexpressAdapter = new MyexpressAdapter(
                                    ImportlistActivity.this, list);
                            lvImportlist
                                    .setAdapter(myexpressAdapter);
                            lvImportlist.setPullLoadEnable(false);
                            onLoad();
                            loadingDialog.dismiss();
                        }

                    }

                });
    }

}
