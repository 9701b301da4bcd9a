/*
 * Shows the user's reservations awaiting pickup as a paged list, requested by POST from the
 * Appoint orderlist endpoint with type "wait". onCreateViewLazy binds the views and the retry
 * link, then initView loads page 1. Pull-down and the public refresh method empty list1 and reload
 * page 1. Pull-up loads page p, which advances unless loadFailed records that the previous request
 * failed. Each parsed page is appended to list1 and drives the adapter, the empty-state panel and
 * the pull-up switch.
 */
package com.dorrezo.kuaidi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.fragment.LazyFragment;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyreservationAdapter;
import com.dorrezo.kuaidi.bean.MyexpressBean;
import com.dorrezo.kuaidi.bean.MyreservationBean;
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
 * 待取件的预约
 */
public class Myreservation2Fragment extends LazyFragment implements XListView.IXListViewListener{
    private ArrayList<MyexpressBean> list = new ArrayList<MyexpressBean>();
    private XListView xListView;
    private MyreservationAdapter myexpressAdapter;
    /**
     * 1-based page number for pull-up and retry. onRefresh sets it back to 1.
     */
    private int p=1;
    /**
     * Set by onError and cleared by every onResponse, including a reply that arrives after the
     * fragment has detached.
     */
    private boolean loadFailed;
    private LinearLayout llNull;
    private ImageView ivNull;
    private TextView tvNull,tvNullcheck;
    private LoadingDialog loadingDialog;
    /**
     * Pages received since the last refresh, appended in order. Each new adapter is built over
     * this list.
     */
    private ArrayList<MyreservationBean> list1=new ArrayList<MyreservationBean>();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The views must be bound before initView, because the first request's callbacks write
        // into them.
        setContentView(R.layout.myexpressall);
        xListView= (XListView) findViewById(R.id.lvMyexpressall);
        tvNull= (TextView) findViewById(R.id.tvNull);
        llNull= (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck= (TextView) findViewById(R.id.tvNullcheck);
        ivNull= (ImageView) findViewById(R.id.ivNull);
        // The retry link is shown only by onError. It re-requests page p with this tab's type, so a
        // failed load-more is retried at the page already advanced to.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
                //获取用户名
                myCourier(mySharedPreferences.getString("uid",""),"wait",p);
            }
        });
        initView();
    }
    private void initView() {
        xListView.setPullRefreshEnable(true);//是否支持下拉
        xListView.setPullLoadEnable(true);//是否支持上拉
        // With automatic loading off, a further page is requested only by an explicit pull-up.
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        //获取系统时间
        xListView.setRefreshTime(getTime());
        // The uid comes from the "login" preferences, or is an empty string if it is absent.
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"wait",1);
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
        // A new list keeps page 1 from being appended to earlier items. It is emptied before the
        // request goes out.
        list1=new ArrayList<MyreservationBean>();
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"wait",1);
        // p is reset only after the request, which itself uses the literal 1.
        p=1;
    }

    @Override
    public void onLoadMore() {
        // p advances before the request, unless the last request failed, so that page is fetched again.
        if(!loadFailed){
            p=p+1;
        }
        SharedPreferences mySharedPreferences=getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        //获取用户名
        myCourier(mySharedPreferences.getString("uid",""),"wait",p);
    }
    //用来刷新
    public void refresh(){
        // Lets other code reload this tab exactly as a pull-down would.
        onRefresh();
    }
    private void onLoad() {
        // Ends both pull animations and updates the refresh time. Both callback paths call it.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }
    /*
    * 获取预约订单列表
    */
    public void myCourier(String uid,String type, int p) {
        // A new dialog is made for each request. It is configured to dismiss itself after a delay
        // of 1200 and can be cancelled by touch.
        loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.autoDismiss(true);
        loadingDialog.autoDismissDelay(1200);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // token is the MD5 of this millisecond timestamp followed by Constant.MD5STRING, so it
        // changes with every request.
        String timestamp=String.valueOf(System.currentTimeMillis());
        String url=Constant.URL+"Api/Appoint/orderlist";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+ Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(getActivity()))
                .addParams("uid",uid)
                .addParams("type",type)
                .addParams("p",""+p)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Recorded before the detach check, so even a detached fragment's failure
                        // keeps p unchanged on the next onLoadMore.
                        loadFailed=true;
                        // With no Activity, none of the views or images below are touched.
                        if(getActivity()==null){
                            return;
                        }
                        onLoad();
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        // An isday of "0", or no isday stored at all, selects the day image.
                        // Anything else selects the other one.
                        if(getActivity().getSharedPreferences("login",Context.MODE_PRIVATE).getString("isday","0").equals("0")){
                            Glide.with(getActivity()).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        }else{
                            Glide.with(getActivity()).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Cleared before the detach check, so even a reply that is then dropped
                        // lets the next pull-up advance p.
                        loadFailed=false;
                        if(getActivity()==null){
                            return;
                        }
                        try {
                            // Expected shape: result holds total_page, this_page and data, where
                            // data is an array of orders. A missing key in any item throws into
                            // the catch block.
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
                                myexpressBean.exname = jsonObject2.getString("exname");
                                myexpressBean.from_name = jsonObject2.getString("from_name");
                                myexpressBean.from_city = jsonObject2.getString("from_city");
                                myexpressBean.to_name = jsonObject2.getString("to_name");
                                myexpressBean.to_city = jsonObject2.getString("to_city");
                                myexpressBean.id = jsonObject2.getString("id");
                                // This tab reads phone, which each item must carry, and a missing
                                // phone throws like any other missing key.
                                myexpressBean.phone = jsonObject2.getString("phone");
                                myexpressBean.express_name = jsonObject2.getString("express_name");
                                myexpressBean.express_smartico = jsonObject2.getString("express_smartico");
                                // The text "null" or an empty content gives an empty context and
                                // time. Any other value is parsed as a JSON array.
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
                            // Example: a first page of 8 items gives size 8, so a new adapter with
                            // flag "0" is built and set. A second page of 8 gives 16, so the
                            // existing adapter is only notified.
                            if(list1.size()<11){
                                myexpressAdapter=new MyreservationAdapter(getActivity(),list1,"0",myexpressAdapter,true);
                                xListView.setAdapter(myexpressAdapter);
                            }else{
                                myexpressAdapter.notifyDataSetChanged();
                            }
                            // Only an empty list1 after appending shows the no-pickup panel, and
                            // it does so without the retry link.
                            if(list1.size()==0){
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("没有要取的件哦~");
                                Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
                            }else {
                                llNull.setVisibility(View.GONE);
                            }
                            onLoad();
                            // The page values are compared as strings. "2" of "2" disables
                            // pull-up, while "1" of "2" enables it.
                            if (total_page.equals(this_page)) {//判断上拉加载更多是否有数据
                                xListView.setPullLoadEnable(false);//是否支持上拉
                            } else {
                                xListView.setPullLoadEnable(true);//是否支持上拉
                            }
                            // A total_page of "0" forces pull-up off even when this_page differs.
                            if(total_page.equals("0")){
                                xListView.setPullLoadEnable(false);//是否支持上拉
                            }
                            // The dialog is dismissed here and in the catch block. onError does
                            // not call dismiss.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On any parse failure the adapter is rebuilt with flag "1" over list1
                            // as it stands, pull-up is turned off and the no-pickup panel is
                            // shown, even if earlier pages filled list1.
                            myexpressAdapter=new MyreservationAdapter(getActivity(),list1,"1",myexpressAdapter,true);
                            xListView.setAdapter(myexpressAdapter);
                            xListView.setPullLoadEnable(false);//是否支持上拉
                            onLoad();
                            loadingDialog.dismiss();
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("没有要取的件哦~");
                            Glide.with(getActivity()).load(R.drawable.nodatayuyue).centerCrop().into(ivNull);
                        }
                    }
                });
    }
}
