/*
 * Shows the signed-in user's shipments filtered by type "3" in a pull-to-refresh, paged list with
 * a retry-on-error panel. myCourier sends the uid, the type and the page to the server and appends
 * the parsed MyexpressBean items to a list kept across pages. It then rebinds or notifies the
 * adapter and decides whether more pages can be loaded. The loadFailed flag links the network
 * callbacks to onLoadMore, so a failed page is asked for again instead of being skipped. Row taps
 * pass the chosen item's exname and order number to ExpressdetailsActivity.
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

public class MyexpressnotsignforFragment extends LazyFragment implements XListView.IXListViewListener {
    private XListView xListView;
    private TextView tvNull;
    private LinearLayout llNull;
    private ImageView ivNull;
    private TextView tvNullcheck;
    private LoadingDialog loadingDialog;
    /**
     * Collects items from every page since the last refresh; onRefresh swaps in a new list, and
     * row clicks index into it.
     */
    private ArrayList<MyexpressBean> list = new ArrayList<>();
    /**
     * Bound again while the list is small; later pages only notify it of changes.
     */
    private MyexpressAdapter myexpressAdapter;
    /**
     * Page last requested. onLoadMore raises it before sending unless the previous request
     * failed, in which case the same page is requested again.
     */
    private int p = 1;//从第1页开始
    /**
     * Set by either kind of failure, a network error or an unreadable reply, and cleared only
     * after a reply has been fully parsed.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.myexpressall);
        xListView = (XListView) findViewById(R.id.lvMyexpressall);
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getActivity()
                        .getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                // The retry button requests the current page p with the same type "3" filter, so
                // it repeats whichever page last failed.
                myCourier(mySharedPreferences.getString("uid", ""), "3", p);
            }
        });
        initView();

    }

    private void initView() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        // The first request always asks for page 1 of type "3".
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "3", 1);
        //列表点击事件
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of list indexes, so position 1 maps to list.get(0);
                // positions beyond list.size() do nothing.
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
        // The new list must be in place before the reply arrives, because the callback appends to
        // whatever list holds then. p is reset after the page-1 request is sent.
        list = new ArrayList<>();
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "3", 1);
        p = 1;
    }

    @Override
    public void onLoadMore() {
        // After a failure p stays the same, so pulling again repeats that page. After a success it
        // moves up by one, for example from 1 to 2.
        if (!loadFailed) {
            p++;
        }
        myCourier(getActivity().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("uid", ""), "3", p);
    }

    /**
     * Stops whichever animation is running, refresh or load-more, and updates the header time in
     * month-day hour:minute form.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }
    /**
     * Every call builds and shows its own self-closing loading dialog before posting. The page
     * sent is the argument p, not the field.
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
        // The token is the MD5 of this timestamp followed by Constant.MD5STRING, so the two
        // parameters stay paired.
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
                        // Recorded before the detach check so that paging state stays correct even
                        // when no view is left to update.
                        loadFailed = true;
                        if (getActivity() == null) {
                            return;
                        }
                        //加载框消失
                        onLoad();
                        // The failure panel shows the retry button, which the empty-result paths
                        // hide. The loading dialog is left to its auto-dismiss delay here.
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        // A missing "isday" preference counts as "0" and selects the day-style
                        // failure image.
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
                        // A reply that arrives after the fragment is detached is dropped without
                        // touching any view or the paging flag.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            // The page counts stay strings and are compared as text below.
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

                                // When the tracking array is empty, context and time keep whatever
                                // the bean starts with, because no placeholder is set on this
                                // path.
                                String content = jsonObject2.getString("content");
                                JSONArray jsonArray1 = new JSONArray(content);
                                // only the newest tracking entry is shown
                                for (int j = 0; j < jsonArray1.length() && j == 0; j++) {
                                    JSONObject jsonObject3 = (JSONObject) jsonArray1.get(j);
                                    myexpressBean.context = jsonObject3.getString("context").toString().trim();
                                    myexpressBean.time = jsonObject3.getString("time");
                                }


                                list.add(myexpressBean);
                            }

                            // Example: a first page of 10 makes size 10 and binds a new adapter.
                            // After a second page the size is 20, so the current adapter is only
                            // notified.
                            if(list.size()<11){
                                myexpressAdapter = new MyexpressAdapter(getActivity(), list);
                                xListView.setAdapter(myexpressAdapter);
                            }else {
                                myexpressAdapter.notifyDataSetChanged();
                            }


                            // Zero items shows the no-unsigned-shipments panel without the retry
                            // button, since the request itself worked.
                            if(list.size() == 0){
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("您还没有未签收的快递哦~");
                                Glide.with(getActivity()).load(R.drawable.nodataexpress)
                                        .centerCrop().into(ivNull);
                            }else {
                                llNull.setVisibility(View.GONE);
                            }
                            //加载框消失
                            onLoad();
                            // Text comparison: total "4" with this "4" stops load-more, and this
                            // "3" keeps it on.
                            if(total_page.equals(this_page)){
                                xListView.setPullLoadEnable(false);
                            }else {
                                xListView.setPullLoadEnable(true);
                            }
                            // A total of "0" always disables load-more, whatever this_page says.
                            if(total_page.equals("0")){
                                xListView.setPullLoadEnable(false);
                            }
                            // Cleared only here, after every item has parsed, so a partly read
                            // reply still counts as a failure for paging.
                            loadFailed = false;
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // Any parse failure keeps the items parsed so far. With no items it
                            // stops paging and shows the empty panel with no retry button;
                            // otherwise paging stays on so the page can be requested again.
                            e.printStackTrace();
                            loadFailed = true;
                            myexpressAdapter = new MyexpressAdapter(getActivity(), list);
                            xListView.setAdapter(myexpressAdapter);
                            onLoad();
                            loadingDialog.dismiss();
                            if (list.size() == 0) {
                                xListView.setPullLoadEnable(false);
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("您还没有未签收的快递哦~");
                                Glide.with(getActivity()).load(R.drawable.nodataexpress)
                                        .centerCrop().into(ivNull);
                            } else {
                                xListView.setPullLoadEnable(true);
                                llNull.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
