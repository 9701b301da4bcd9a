/*
 * Shows the user's subscribed reservation orders as a paged list, fetched by POST from the Appoint
 * orderlist endpoint with type "subscribe". The view is built lazily in onCreateViewLazy, which
 * wires the retry link and then calls initView, whose first request loads page 1. Pull-down
 * (onRefresh) empties list1 and asks for page 1 again, and pull-up (onLoadMore) asks for page p.
 * Each response appends its items to list1 and updates the list, the empty-state panel and whether
 * pull-up stays enabled. p, loadFailed and list1 are the state these callbacks share, and tapping
 * an item opens the details screen for that order.
 */
package com.dorrezo.kuaidi.fragment;

import android.app.Activity;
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
import com.dorrezo.kuaidi.adapter.MyreservationsubsAdapter;
import com.dorrezo.kuaidi.bean.MyreservationBean;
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

/**
 * 我的订阅
 */
public class Myreservation1Fragment extends LazyFragment implements XListView.IXListViewListener{
    /**
     * Pull-to-refresh list whose refresh and load-more events come back to this fragment through
     * IXListViewListener.
     */
    private XListView xListView;
    /**
     * Adapter over list1. It is replaced by a new one while list1 holds fewer than 11 items, and
     * otherwise only notified.
     */
    private MyreservationsubsAdapter myexpressAdapter;
    /**
     * Page number last requested by pull-up or retry. It is 1-based and set back to 1 by
     * onRefresh.
     */
    private int p=1;
    /**
     * Empty-state panel holding the image ivNull, the message tvNull and the retry link
     * tvNullcheck. It is shown for a failed request or an empty result.
     */
    private LinearLayout llNull;
    private ImageView ivNull;
    private TextView tvNull,tvNullcheck;
    /**
     * Replaced by a new dialog on every request.
     */
    private LoadingDialog loadingDialog;
    /**
     * Every item received since the last refresh, in arrival order. onResponse appends each page
     * here, and the adapter and the item click handler both read from it.
     */
    private ArrayList<MyreservationBean> list1=new ArrayList<MyreservationBean>();
    /**
     * True after a request failed, so the next pull-up asks for page p again instead of skipping it.
     */
    private boolean loadFailed;



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout and views must exist before initView runs, because the callbacks of its first
        // request write into them.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.myexpressall);
        xListView= (XListView) findViewById(R.id.lvMyexpressall);
        tvNull= (TextView) findViewById(R.id.tvNull);
        llNull= (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck= (TextView) findViewById(R.id.tvNullcheck);
        ivNull= (ImageView) findViewById(R.id.ivNull);
        // The retry link is made visible only by onError. It re-requests page p with this tab's
        // type. onLoadMore advances p before requesting, so a failed load-more is retried at that
        // same page.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
                //获取用户名
                myCourier(mySharedPreferences.getString("uid",""),"subscribe",p);
            }
        });
        initView();

    }
    private void initView() {
        xListView.setPullRefreshEnable(true);//是否支持下拉
        xListView.setPullLoadEnable(true);//是否支持上拉
        // With automatic loading off, the next page is fetched only on an explicit pull-up.
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        //获取系统时间
        xListView.setRefreshTime(getTime());
        // The uid comes from the "login" preferences, or is an empty string if it is absent, and
        // is sent unchanged.
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"subscribe",1);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one, so position 1 is list1.get(0). Position 0 and any
                // position past list1.size(), such as 11 with 10 items, return without opening
                // anything.
                if(position<1||position>list1.size()){
                    return;
                }
                Intent intentcheck = new Intent();
                intentcheck.setClass(getActivity(), ExpressdetailsActivity.class);
                // The express name and order number reach the details screen as the extras
                // "exname" and "code".
                intentcheck.putExtra("exname",list1.get(position-1).exname);
                intentcheck.putExtra("code",list1.get(position-1).ordernumber);
                startActivity(intentcheck);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
    }
    /*
    * 获取系统时间
    */
    private String getTime() {
        // Month-day hour:minute text for the list's last-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onRefresh() {
        // A fresh list keeps page 1 from being appended to old items. list1 is emptied before the
        // request is sent, not when its reply arrives.
        list1=new ArrayList<MyreservationBean>();
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"subscribe",1);
        // p is set to 1 only after the request is issued, and that request already uses the
        // literal 1.
        p=1;
    }

    @Override
    public void onLoadMore() {
        // p advances before the request, unless the last request failed, so that page is asked for again.
        if(!loadFailed){
            p=p+1;
        }
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"subscribe",p);
    }
    /**
     * Ends both pull animations and stamps the refresh time. It is called on error and after every
     * parsed or failed response.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }
    /*
    * 获取预约订单列表
    */
    public void myCourier(String uid,String type, int p) {
        // A new dialog is made per call. Besides the dismiss calls in onResponse, it is configured
        // to dismiss itself after a delay of 1200 and can be cancelled by touch.
        loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.autoDismiss(true);
        loadingDialog.autoDismissDelay(1200);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // token is the MD5 of this millisecond timestamp followed by Constant.MD5STRING, so the
        // timestamp and token are sent as a pair.
        String timestamp=String.valueOf(System.currentTimeMillis());
        String url=Constant.URL+"Api/Appoint/orderlist";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(getActivity()))
                .addParams("uid",uid)
                .addParams("type",type)
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The failure is marked first, so the next onLoadMore keeps p instead of
                        // advancing it.
                        loadFailed=true;
                        onLoad();
                        // The failure panel and its retry link are shown whatever list1 already
                        // holds.
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        // The image step needs a Context, so a detached fragment stops here after
                        // the views above are updated.
                        if(getActivity()==null){
                            return;
                        }
                        // An isday of "0", which is also the default when the key is unset, picks
                        // the day image, and any other value picks the other one.
                        if(getActivity().getSharedPreferences("login",Context.MODE_PRIVATE).getString("isday","0").equals("0")){
                            Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        }else{
                            Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that arrives after the fragment has detached is dropped without
                        // touching the views or loadFailed.
                        if(getActivity()==null){
                            return;
                        }
                        loadFailed=false;
                        try {
                            // Expected shape: result holds total_page, this_page and data, where
                            // data is an array of orders. A missing key anywhere, including inside
                            // any item, ends in the catch block below.
                            JSONObject jsonObject=new JSONObject(response);
                            String result=jsonObject.getString("result");
                            JSONObject jsonObject1=new JSONObject(result);
                            String total_page=jsonObject1.getString("total_page");
                            String this_page=jsonObject1.getString("this_page");
                            String data=jsonObject1.getString("data");
                            JSONArray jsonArray=new JSONArray(data);
                            for (int i = 0; i <jsonArray.length() ; i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                MyreservationBean myexpressBean=new MyreservationBean();
                                myexpressBean.ordernumber = jsonObject2.getString("ordernumber");
                                myexpressBean.remarks = jsonObject2.getString("remarks");
                                myexpressBean.subscribe = jsonObject2.getString("subscribe");
                                myexpressBean.status = jsonObject2.getString("status");
                                myexpressBean.exname = jsonObject2.getString("exname");
                                myexpressBean.from_name = jsonObject2.getString("from_name");
                                myexpressBean.from_city = jsonObject2.getString("from_city");
                                myexpressBean.to_name = jsonObject2.getString("to_name");
                                myexpressBean.to_city = jsonObject2.getString("to_city");
                                myexpressBean.id = jsonObject2.getString("id");
                                myexpressBean.express_name = jsonObject2.getString("express_name");
                                myexpressBean.express_smartico = jsonObject2.getString("express_smartico");
                                // content may be the text "null" or an empty string, which gives
                                // an empty context and time. Otherwise it is parsed as an array.
                                if(jsonObject2.getString("content").equals("null")||jsonObject2.getString("content").equals("")){
                                    myexpressBean.context="";
                                    myexpressBean.time="";
                                }else{
                                    String content = jsonObject2.getString("content");
                                    JSONArray jsonArray1 = new JSONArray(content);

                                    // 只取第一条物流信息
                                    for (int i2 = 0; i2 < jsonArray1.length() && i2 == 0; i2++) {
                                        JSONObject jsonObject3=(JSONObject)jsonArray1.get(i2);
                                        myexpressBean.context = jsonObject3.getString("context").toString().trim();
                                        myexpressBean.time = jsonObject3.getString("time");
                                    }

                                }

                                list1.add(myexpressBean);
                            }
                            // Example: page 1 with 10 items gives size 10, so a new adapter is
                            // built, taking the previous one as an argument, and set on the list.
                            // Page 2 bringing 10 more gives 20, so only notifyDataSetChanged runs.
                            if(list1.size()<11){
                                myexpressAdapter=new MyreservationsubsAdapter(getActivity(),list1,myexpressAdapter);
                                xListView.setAdapter(myexpressAdapter);
                            }else{
                                myexpressAdapter.notifyDataSetChanged();
                            }
                            // Only an empty list1 after appending, such as a first page with no
                            // items, shows the no-subscription panel, and it does so without the
                            // retry link.
                            if(list1.size()==0){
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("您还没有订阅哦~");
                                Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
                            }else {
                                llNull.setVisibility(View.GONE);
                            }
                            onLoad();
                            // The values are compared as text. this_page "3" of total_page "3"
                            // disables pull-up, while "2" of "3" enables it.
                            if (total_page.equals(this_page)) {//判断上拉加载更多是否有数据
                                xListView.setPullLoadEnable(false);//是否支持上拉
                            } else {
                                xListView.setPullLoadEnable(true);//是否支持上拉
                            }
                            // A total_page of "0" also disables pull-up, whatever this_page says.
                            if(total_page.equals("0")){
                                xListView.setPullLoadEnable(false);//是否支持上拉
                            }
                            // The dialog is dismissed here and in the catch block. onError does
                            // not call dismiss.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any parse failure rebuilds the adapter over list1 as it stands,
                            // turns off pull-up and shows the no-subscription panel, whatever
                            // list1 already holds.
                            myexpressAdapter=new MyreservationsubsAdapter(getActivity(),list1,myexpressAdapter);
                            xListView.setAdapter(myexpressAdapter);
                            xListView.setPullLoadEnable(false);//是否支持上拉
                            onLoad();
                            loadingDialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("您还没有订阅哦~");
                            Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
                        }
                    }
                });
    }
}
