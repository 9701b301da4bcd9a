/*
 * Shows, as a paged list, the messages of the user whose uid is saved in the login preferences,
 * and lets the user clear them or open the express detail screen for one of them. doMainJob sets
 * up the list, the empty-state views and a broadcast receiver, then requests page 1.
 * Pull-to-refresh, the receiver and the retry text all restart or repeat that request through
 * message. Every response appends to the shared list field, while the page counter p and the
 * loadFailed flag decide what load-more asks for next. Each request signs itself with a timestamp
 * and an MD5 token built from it.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MynewsAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.MynewsBean;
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
 * 我的消息界面
 */

public class MynewsActivity extends BaseActivity implements XListView.IXListViewListener{
    @Bind(R.id.ivMynewsbackground)
    ImageView ivMynewsbackground;
    @Bind(R.id.ivMynewsback)
    ImageView ivMynewsback;
    @Bind(R.id.rlMynewstitle)
    RelativeLayout rlMynewstitle;
    @Bind(R.id.lvMynews)
    XListView lvMynews;
    @Bind(R.id.tvMynewsclear)
    TextView tvMynewsclear;
    /**
     * Holds every message loaded so far, across pages; refresh, the receiver and a successful
     * clear replace it with a new empty list rather than emptying it.
     */
    private ArrayList<MynewsBean> list = new ArrayList<>();
    /**
     * Page number used by load-more and by the retry text; it starts at 1 and is set back to 1 on
     * refresh and on each broadcast.
     */
    private int p =1;
    /**
     * True after the last message request reached onError; any response, even one whose body fails
     * to parse, sets it back to false.
     */
    private boolean loadFailed;
    private MynewsAdapter mynewsAdapter;
    /**
     * Replaced on every request, so it refers to the dialog of the most recent call.
     */
    private LoadingDialog loadingDialog;
    private TextView tvNull;
    private LinearLayout llNull;
    private TextView tvNullcheck;
    private ImageView ivNull;
    /**
     * Registered in doMainJob and unregistered in onDestroy.
     */
    private testreceiver testreceiver;

    /**
     * Shared handler for the back icon and the clear text, which it tells apart by view id.
     */
    @OnClick({R.id.ivMynewsback,R.id.tvMynewsclear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivMynewsback:
                finish();
                // The exit animation is set right after finish so that it applies to this closing.
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvMynewsclear:
                // The clear request goes to the server only when at least one message is loaded;
                // with an empty list the user just sees a toast.
                if(list.size()==0){
                    Toast.makeText(this, "无数据!", Toast.LENGTH_SHORT).show();
                }else{
                    clearMessage();
                }
                break;
        }
    }
    @Override
    public int setLayoutId() {
        return R.layout.mynews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//使用Butterknife框架，必须要加上这一句，才能使用Bind注解
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // The receiver listens for the action "aaa", and each such broadcast reloads page 1;
        // onDestroy unregisters it and expects this registration to have happened.
        testreceiver = new testreceiver();//动态注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("aaa");
        registerReceiver(testreceiver,intentFilter);

        // Refresh and load-more are both on, but load-more starts only when the user pulls, not
        // automatically at the end of the list.
        lvMynews.setPullRefreshEnable(true);
        lvMynews.setPullLoadEnable(true);
        lvMynews.setAutoLoadEnable(false);
        lvMynews.setXListViewListener(this);
        lvMynews.setRefreshTime(getTime());
        lvMynews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header, so adapter position n maps to list index n-1; for
                // example, a tap at position 3 opens list.get(2). Taps outside 1..list.size(),
                // such as on the header, do nothing.
                if (position - 1 < 0 || position - 1 >= list.size()) {
                    return;
                }
                Intent intentcheck = new Intent();
                intentcheck.setClass(MynewsActivity.this, ExpressdetailsActivity.class);
                // The detail screen receives the tapped message's exname under "exname" and its
                // ordernumber under "code".
                intentcheck.putExtra("exname",list.get(position - 1).exname);//position-1加空数据头的
                intentcheck.putExtra("code",list.get(position - 1).ordernumber);//position-1加空数据头的
                startActivity(intentcheck);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
        tvNull = (TextView) findViewById(R.id.tvNull);
        llNull = (LinearLayout) findViewById(R.id.llNull);
        tvNullcheck = (TextView) findViewById(R.id.tvNullcheck);
        ivNull = (ImageView) findViewById(R.id.ivNull);
        // The retry text repeats the request for the current page p, which after a failed
        // load-more is still the page that failed.
        tvNullcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mySharedPreferences = getSharedPreferences("login",
                        Activity.MODE_PRIVATE);
                message(p, mySharedPreferences.getString("uid",""));
            }
        });

        // An empty isRedvisiable value is committed before the first request; the receiver writes
        // the same value on each broadcast.
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor =mySharedPreferences.edit();
        editor.putString("isRedvisiable","");
        editor.commit();
        // The first load asks for page 1, matching the initial value of p.
        message(1, mySharedPreferences.getString("uid", ""));

        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        // rlEncyclopedia closes the screen with the same animation as the back icon.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    /**
     * Reapplies the background on every resume; onCreate has already bound ivMynewsbackground by
     * then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivMynewsbackground);
    }

    /**
     * 下拉刷新调用
     */
    @Override
    public void onRefresh() {
        // A fresh list is set before the request, so the response's items are appended to an empty
        // list instead of to the old pages. message is given page 1 directly, so resetting p
        // afterwards only affects the next load-more, which then asks for page 2.
        list = new ArrayList<>();
        message(1, getSharedPreferences("login", Activity.MODE_PRIVATE).getString("uid",""));
        p=1;
    }

    /**
     * 上拉加载调用
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more asks for page 2. After a failed
        // request the same page is asked for again.
        if (!loadFailed) {
            p++;
        }
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        message(p, mySharedPreferences.getString("uid",""));
    }
    /**
     * 停掉下拉刷新和上拉加载
     */
    private void onLoad() {
        // Called on each outcome of a message request that reaches the UI, so the pull indicators
        // stop. It also stamps the current time as the last refresh time.
        lvMynews.stopRefresh();
        lvMynews.stopLoadMore();
        lvMynews.setRefreshTime(getTime());
    }
    /**
     * 获取上次更新时间
     * @return
     */
    private String getTime() {
        // Two-digit month and day plus 24-hour time, with no year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 请求消息
     * @param p
     * @param uid
     */
    public void message(final int p, String uid){
        // A new loading dialog is made for each request; it dismisses itself 1200 ms after
        // showing, and the response path also dismisses it explicitly.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.autoDismiss(true);//对话框是否自动销毁
        loadingDialog.autoDismissDelay(1200);//对话框弹出几毫秒后自动销毁,否则会一直出现
        loadingDialog.setCanceledOnTouchOutside(true);//点击对话框外部是否销毁
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this timestamp joined to Constant.MD5STRING, so both have to
        // come from the same call.
        String timestamp =String.valueOf(System.currentTimeMillis());
        String url = Constant.URL+"Api/User/message";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .addParams("p", p+"")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // The callback can arrive after the screen has started finishing; UI
                        // updates are skipped in that case.
                        if (isFinishing()) {
                            return;
                        }
                        // Marking the failure keeps onLoadMore on the same page for the next try.
                        // The empty-state panel then shows the network message with the retry text
                        // visible.
                        loadFailed = true;
                        onLoad();
                        llNull.setVisibility(View.VISIBLE);
                        tvNullcheck.setVisibility(View.VISIBLE);
                        tvNull.setText("网络连接异常，请检查网络设置");
                        SharedPreferences sharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                        // isday defaults to "0" when absent, and "0" selects the day variant of
                        // the failure image.
                        String isday = sharedPreferences.getString("isday", "0");
                        if(isday.equals("0")){
                            Glide.with(MynewsActivity.this).load(R.drawable.netfailed_day).centerCrop().into(ivNull);
                        }else{
                            Glide.with(MynewsActivity.this).load(R.drawable.netfailed).centerCrop().into(ivNull);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Any response clears the failure flag, even if its body later fails to
                        // parse.
                        loadFailed = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body is read as {result: {total_page, this_page, data}};
                            // getString returns the nested object's JSON text, which is then
                            // parsed again.
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String total_page = jsonObject1.getString("total_page");
                            String this_page = jsonObject1.getString("this_page");
                            String data = jsonObject1.getString("data");
                            // An empty page is detected by comparing the raw text with "[]". In
                            // that case the adapter is rebuilt over the current list and load-more
                            // is turned off.
                            if(data.equals("[]")){
                                mynewsAdapter = new MynewsAdapter(MynewsActivity.this, list);
                                lvMynews.setAdapter(mynewsAdapter);
                                onLoad();
                                lvMynews.setPullLoadEnable(false);
                                llNull.setVisibility(View.VISIBLE);
                                tvNullcheck.setVisibility(View.GONE);
                                tvNull.setText("您还木有消息哦~");
                                Glide.with(MynewsActivity.this).load(R.drawable.nodataxiaoxi).centerCrop().into(ivNull);
                            }else{
                                JSONArray jsonArray = new JSONArray(data);
                                // Each entry must carry all five keys. A missing key throws
                                // JSONException and sends control to the catch block, and any
                                // entries before it stay appended to the list.
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject11 = (JSONObject) jsonArray.get(i);
                                    MynewsBean mynewsBean = new MynewsBean();
                                    mynewsBean.addtime = jsonObject11.getString("addtime");
                                    mynewsBean.message = jsonObject11.getString("message");
                                    mynewsBean.ordernumber = jsonObject11.getString("ordernumber");
                                    mynewsBean.exname = jsonObject11.getString("exname");
                                    mynewsBean.type = jsonObject11.getString("type");
                                    list.add(mynewsBean);
                                }
                                // While the list holds fewer than 11 items, a new adapter is
                                // attached; from 11 on, the existing adapter is only notified. For
                                // example, a first page of 10 builds an adapter, and a second page
                                // that brings the total to 20 calls notifyDataSetChanged.
                                if(list.size()<11){
                                    mynewsAdapter = new MynewsAdapter(MynewsActivity.this, list);
                                    lvMynews.setAdapter(mynewsAdapter);
                                }else{
                                    mynewsAdapter.notifyDataSetChanged();
                                }
                                if (list.size() == 0){
                                    llNull.setVisibility(View.VISIBLE);
                                    tvNullcheck.setVisibility(View.GONE);
                                    tvNull.setText("您还木有消息哦~");
                                    Glide.with(MynewsActivity.this).load(R.drawable.nodataxiaoxi).centerCrop().into(ivNull);
                                }else{
                                    llNull.setVisibility(View.GONE);
                                }
                                onLoad();
                                // Page numbers are compared as strings: total_page "3" with
                                // this_page "3" turns load-more off, while "3" with "2" keeps it
                                // on.
                                if(total_page.equals(this_page)){
                                    lvMynews.setPullLoadEnable(false);//不显示加载条
                                }else{
                                    lvMynews.setPullLoadEnable(true);//显示加载条
                                }
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // A body that cannot be parsed is shown like an empty result: the
                            // empty panel without the retry text, and no further load-more.
                            e.printStackTrace();
                            loadingDialog.dismiss();

                            mynewsAdapter = new MynewsAdapter(MynewsActivity.this, list);
                            lvMynews.setAdapter(mynewsAdapter);
                            llNull.setVisibility(View.VISIBLE);
                            tvNullcheck.setVisibility(View.GONE);
                            tvNull.setText("您还木有消息哦~");
                            Glide.with(MynewsActivity.this).load(R.drawable.nodataxiaoxi).centerCrop().into(ivNull);

                            onLoad();
                            lvMynews.setPullLoadEnable(false);
                        }
                    }
                });
    }

    /**
     * 清空消息
     */
    public void clearMessage() {
        // Sends the clear request for the saved uid; only a success value of "1" empties the local
        // list. This dialog is not set to auto-dismiss, so the error, success and parse-failure
        // paths each call dismiss.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//点击对话框外部是否销毁
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/clearMessage";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", sharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {

                    // On failure only the dialog is closed; the list and the views stay as they
                    // were.
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // success is read with getString, so a numeric 1 in the JSON is also
                            // returned as "1" and matches.
                            if(success.equals("1")){//请求成功，清空消息
                                Toast.makeText(MynewsActivity.this, "已清空!", Toast.LENGTH_SHORT).show();
                                list = new ArrayList<>();
                                mynewsAdapter = new MynewsAdapter(MynewsActivity.this, list);
                                lvMynews.setAdapter(mynewsAdapter);
                                // The list was replaced just above, so its size is 0 here and the
                                // empty-state panel is what gets shown.
                                if (list.size() == 0){
                                    llNull.setVisibility(View.VISIBLE);
                                    tvNullcheck.setVisibility(View.GONE);
                                    tvNull.setText("您还木有消息哦~");
                                    Glide.with(MynewsActivity.this).load(R.drawable.nodataxiaoxi).centerCrop().into(ivNull);
                                }else{
                                    llNull.setVisibility(View.GONE);
                                }
                            }else{
                                Toast.makeText(MynewsActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 动态注册广播
     */
    private class testreceiver extends BroadcastReceiver {

        /**
         * Each broadcast clears isRedvisiable, drops the loaded messages and reloads page 1. It
         * then resets p, so the next load-more asks for page 2.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences mySharedPreferences = getSharedPreferences("login",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor =mySharedPreferences.edit();
            editor.putString("isRedvisiable","");
            editor.commit();
            list = new ArrayList<>();
            message(1, mySharedPreferences.getString("uid", ""));
            p = 1;
        }
    }
    /**
     * Unregistering pairs with the registration in doMainJob; without it the receiver would stay
     * registered past this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(testreceiver);
    }
}
