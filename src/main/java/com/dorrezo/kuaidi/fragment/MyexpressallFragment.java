/*
 * Shows the signed-in user's express shipments in a pull-to-refresh, page-by-page list, with no
 * type filter in the request. myCourier posts the user id and a page number to the server, parses
 * the reply into MyexpressBean items appended to the shared list, and then updates the adapter,
 * the empty or error panel and whether load-more is enabled. onRefresh starts again from page 1
 * with a new list, while onLoadMore moves p forward unless the last request failed. Tapping a row
 * opens ExpressdetailsActivity with that item's exname and order number.
 */
package com.dorrezo.kuaidi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.fragment.LazyFragment;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyexpressAdapter;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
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

public class MyexpressallFragment extends LazyFragment implements XListView.IXListViewListener{
    private XListView xListView;
    private TextView tvNull;
    private LinearLayout llNull;
    private ImageView ivNull;
    private TextView tvNullcheck;
    private LoadingDialog loadingDialog;
    /**
     * Holds every item received since the last refresh, across pages. The adapter and the row
     * click handler both read this list, and onRefresh replaces it before asking for page 1 again.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    /**
     * Created again whenever the list is small enough to be a first page; otherwise it is only
     * told that the data changed.
     */
    private MyexpressAdapter myexpressAdapter;
    private int p = 1;//从第1页开始
    /**
     * True after a request failed, so the next load-more asks for page p again.
     */
    private boolean loadFailed;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.myexpressall);
        xListView = (XListView) findViewById(R.id.lvMyexpressall);
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);
        // The retry button asks again for the current page p, so after a failed page 2 it
        // re-requests page 2, not page 1.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新一下
                SharedPreferences mySharedPreferences = getActivity()
                        .getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                myCourier(mySharedPreferences.getString("uid", ""), "", p);
            }
        });
        initView();
    }

    private void initView() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        // The first load always asks for page 1, whatever p holds; the empty type sends no filter.
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "", 1);
        //列表点击事件
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from list indexes, so position 1 opens list
                // item 0. A position beyond list.size() is ignored.
                if (position > list.size()) {
                    return;
                }
                Intent intentcheck = new Intent();
                intentcheck.setClass(getActivity(), ExpressdetailsActivity.class);
                intentcheck.putExtra("exname", list.get(position - 1).exname);
                intentcheck.putExtra("code", list.get(position - 1).ordernumber);
                startActivity(intentcheck);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
    }


    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onRefresh() {
        // The list is replaced before the request, so the reply appends into the fresh list. The
        // request passes page 1 as a literal, and p is reset afterwards so that a later load-more
        // asks for page 2.
        list = new ArrayList<>();
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "", 1);
        p = 1;
    }

    @Override
    public void onLoadMore() {
        // Example: page 2 fails, so loadFailed is true and the next pull keeps p at 2 instead of
        // jumping to page 3.
        if (!loadFailed) {
            p++;
        }
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "", p);
    }
    //刷新的方法
    public void refresh(){
        onRefresh();
    }
    /**
     * Ends both the refresh and load-more animations and stamps the header with the current
     * month-day and hour-minute time.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }


    /**
     * Each call shows a new loading dialog that closes itself after 1.2 seconds. The parameter p
     * shadows the field, so the page sent is whatever the caller passes. The reply is parsed on
     * the callback, which reads and changes this fragment's fields.
     */
    public void myCourier(String uid, String type, int p){
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.autoDismiss(true);
        loadingDialog.autoDismissDelay(1200L);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is computed by BaseUtils.getMD5 from this same timestamp joined to
        // Constant.MD5STRING, so both must come from one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/myCourier";
        OkHttpUtils.post()//
                .url(url)//
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(getActivity()))
                .addParams("uid", uid)
                .addParams("type", type)
                .addParams("p", ""+p)
                .build()//
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        // The flag is set before the detach check, so a failure that arrives after
                        // the fragment has left its activity still holds back the next page
                        // increment.
                        loadFailed = true;
                        if (getActivity() == null) {
                            return;
                        }
                        //加载框消失
                        onLoad();
                        // The loading dialog is not dismissed on this path; it closes only through
                        // its auto-dismiss delay.
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        // When the "isday" preference is missing or equals "0", the day version of
                        // the network-failure image is shown.
                        if (getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                                .getString("isday", "0").equals("0")) {
                            Glide.with(getActivity()).load(R.drawable.netfailed_day)
                                    .centerCrop().into(ivNull);
                        } else {
                            Glide.with(getActivity()).load(R.drawable.netfailed)
                                    .centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        // The flag is cleared before parsing, so a reply that fails to parse still
                        // lets the next load-more move to the following page.
                        loadFailed = false;
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            // The page counts are kept as strings and compared as text further
                            // down.
                            String total_page = jsonObject1.getString("total_page");
                            String this_page = jsonObject1.getString("this_page");
                            String data = jsonObject1.getString("data");

                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                MyexpressBean myexpressBean = new MyexpressBean();
                                myexpressBean.ordernumber = jsonObject2.getString("ordernumber");
                                myexpressBean.remarks = jsonObject2.getString("remarks");
                                myexpressBean.subscribe = jsonObject2.getString("subscribe");
                                myexpressBean.express_name = jsonObject2.getString("express_name");
                                myexpressBean.express_smartico = jsonObject2.getString("express_smartico");
                                myexpressBean.status = jsonObject2.getString("status");
                                myexpressBean.exname = jsonObject2.getString("exname");
                                myexpressBean.ico = jsonObject2.getString("ico");

                                String content = jsonObject2.getString("content");
                                JSONArray jsonArray1 = new JSONArray(content);
                                // only the newest tracking entry is shown
                                for (int j = 0; j < jsonArray1.length() && j == 0; j++) {
                                    JSONObject jsonObject3 = (JSONObject) jsonArray1.get(j);
                                    myexpressBean.context = jsonObject3.getString("context").toString().trim();
                                    myexpressBean.time = jsonObject3.getString("time");
                                }

                                // If the tracking array is empty, the loop above sets nothing, and
                                // fixed no-information texts take its place for both the entry
                                // text and the time.
                                if(jsonArray1.toString().equals("[]")){
                                    myexpressBean.context = "很抱歉，没有查到相关物流信息...";
                                    myexpressBean.time = "暂无物流信息";
                                }

                                list.add(myexpressBean);
                            }

                            // Example: a first page of 10 items gives size 10, so a new adapter is
                            // bound. A second page that brings the size to 20 only triggers
                            // notifyDataSetChanged on the existing adapter.
                            if(list.size()<11){
                                myexpressAdapter = new MyexpressAdapter(getActivity(), list);
                                xListView.setAdapter(myexpressAdapter);
                            }else {
                                myexpressAdapter.notifyDataSetChanged();
                            }


                            // An empty result hides the retry button because the server answered;
                            // only the network-error path shows it.
                            if(list.size() == 0){
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("您还没有快递哦~");
                                Glide.with(getActivity()).load(R.drawable.nodataexpress)
                                        .centerCrop().into(ivNull);
                            }else {
                                llNull.setVisibility(View.GONE);
                            }
                            //加载框消失
                            onLoad();
                            // Example: total_page "3" and this_page "3" turn load-more off, and
                            // this_page "2" turns it on.
                            if(total_page.equals(this_page)){
                                xListView.setPullLoadEnable(false);
                            }else {
                                xListView.setPullLoadEnable(true);
                            }
                            // Zero pages also turns load-more off, even when this_page differs
                            // from "0".
                            if(total_page.equals("0")){
                                xListView.setPullLoadEnable(false);
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // On a parse failure, a new adapter is bound to whatever items were
                            // added before the error. Paging is turned off, and the no-express
                            // panel is shown without the retry button.
                            e.printStackTrace();
                            myexpressAdapter = new MyexpressAdapter(getActivity(), list);
                            xListView.setAdapter(myexpressAdapter);
                            xListView.setPullLoadEnable(false);
                            onLoad();
                            loadingDialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("您还没有快递哦~");
                            Glide.with(getActivity()).load(R.drawable.nodataexpress)
                                    .centerCrop().into(ivNull);
                        }
                    }
                });
    }
}
