/*
 * Shows the signed-in user's evaluations in a list and lets the user clear all of them on the
 * server. doMainJob turns off the list's pull gestures, attaches click handlers and starts one
 * load through myComment. myComment posts a signed request and appends the parsed entries to the
 * shared list field. clearComment posts a signed request and, on success, swaps in an empty list
 * and adapter. Both requests share the loadingDialog field, and the clear button only sends a
 * request while the list holds entries.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.MyevaluationAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.MyevaluationitemBean;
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
 * The list-listener callbacks are empty because doMainJob disables both pull-to-refresh and
 * load-more.
 */
public class MyevaluationActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder and are
     * null until then.
     */
    @Bind(R.id.ivMyevaluationbackground)
    ImageView ivMyevaluationbackground;
    @Bind(R.id.ivMyevaluationback)
    ImageView ivMyevaluationback;
    @Bind(R.id.rlMyevaluationtitle)
    RelativeLayout rlMyevaluationtitle;
    @Bind(R.id.lvMyevaluation)
    XListView lvMyevaluation;
    @Bind(R.id.tvMyevaluationclear)
    TextView tvMyevaluationclear;
    /**
     * Rebuilt after every successful load or clear instead of being told that its data changed.
     */
    private MyevaluationAdapter myevaluationAdapter;
    /**
     * Holds the entries on screen; the clear button reads its size, and clearComment replaces it
     * with a new empty list.
     */
    private ArrayList<MyevaluationitemBean> list = new ArrayList();
    /**
     * Points at the dialog of the latest request; each callback dismisses whatever this field
     * holds when it runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return R.layout.myevaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findRequiredView throws for any bound id the current content view lacks, so the layout
        // must already be in place here.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back event of a press is handled, so holding the key does not call finish
        // repeatedly; other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    protected void doMainJob() {
        super.doMainJob();
        // Both gestures are off, so the list shows a single load; the refresh time is still set
        // for the header.
        lvMyevaluation.setPullRefreshEnable(false);
        lvMyevaluation.setPullLoadEnable(false);
        lvMyevaluation.setXListViewListener(this);
        lvMyevaluation.setRefreshTime(getTime());
        // Starts the network load before the click handlers below are attached.
        myComment();
        ivMyevaluationback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        tvMyevaluationclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty both before the first load finishes and after a successful
                // clear, so no request is sent in either case.
                if (list.size() == 0) {
                    Toast.makeText(MyevaluationActivity.this, "无数据!", Toast.LENGTH_SHORT).show();
                } else {
                    clearComment();
                }
            }
        });
        // Looked up directly rather than bound, and it closes the screen just like the back arrow
        // does.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just on the first show.
        initBackground(ivMyevaluationbackground);
    }

    /**
     * Month-day and 24-hour hour:minute, used as the list header's last-refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void onLoad() {
        lvMyevaluation.stopRefresh();
        lvMyevaluation.stopLoadMore();
        lvMyevaluation.setRefreshTime(getTime());
    }

    /**
     * The uid comes from the "login" preferences, and an empty string is sent if none is stored.
     * The dialog can be cancelled by touch or the back key, but cancelling does not stop the
     * request.
     */
    public void myComment() {
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The same timestamp string is sent as a parameter and hashed into the token, so both must
        // come from this one value; the token is the MD5 of the timestamp plus Constant.MD5STRING.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/myComment";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a transport failure, list and adapter are left untouched.
                        loadingDialog.dismiss();
                        Toast.makeText(MyevaluationActivity.this, "网络请求失败!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also returns an array value as its JSON text, so new
                            // JSONArray parses "result" whether it arrives as an array or as a
                            // string that holds one.
                            String result = jsonObject.getString("result");
                            JSONArray jsonArray = new JSONArray(result);
                            MyevaluationitemBean myevaluationitemBean;
                            // Each element must carry type, date, content, a kdy_info object with
                            // name and express_name, and an impression array. A missing key throws
                            // JSONException, which ends the loop, skips setting the adapter and
                            // only dismisses the dialog.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                myevaluationitemBean = new MyevaluationitemBean();
                                myevaluationitemBean.type = jsonObject1.getString("type");
                                myevaluationitemBean.date = jsonObject1.getString("date");
                                myevaluationitemBean.content = jsonObject1.getString("content");
                                myevaluationitemBean.name = jsonObject1.getJSONObject("kdy_info").getString("name");
                                myevaluationitemBean.express_name = jsonObject1.getJSONObject("kdy_info").getString("express_name");
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("impression");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    String jsonObject2 = (String) jsonArray1.get(j);
                                    myevaluationitemBean.list.add(jsonObject2);
                                }
                                // Entries are appended without clearing the list first.
                                list.add(myevaluationitemBean);
                            }
                            // The adapter is built over the same list object, so the clear
                            // button's size check matches what is shown.
                            myevaluationAdapter = new MyevaluationAdapter(MyevaluationActivity.this, list);
                            lvMyevaluation.setAdapter(myevaluationAdapter);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Signs its request the same way as myComment: timestamp, MD5 token, client id and stored uid.
     */
    public void clearComment() {
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/clearComment";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        Toast.makeText(MyevaluationActivity.this, "网络请求失败!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // success is compared as the string "1", and the server's reason text
                            // is shown on both branches.
                            if (jsonObject.getString("success").equals("1")) {
                                Toast.makeText(MyevaluationActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                                // A new list is assigned rather than clearing the old one, so the
                                // previous adapter keeps its own reference and a fresh empty
                                // adapter is attached.
                                list = new ArrayList();
                                myevaluationAdapter = new MyevaluationAdapter(MyevaluationActivity.this, list);
                                lvMyevaluation.setAdapter(myevaluationAdapter);
                            } else {
                                Toast.makeText(MyevaluationActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                            }
                            // The dialog is dismissed on both branches; a JSON parse error
                            // dismisses it too but shows no message.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();

                        }
                    }
                });
    }
}
