/*
 * Shows a paged article list under a fixed heading and loads further pages as the user pulls. The
 * page counter p starts at 1: initView and onRefresh request page 1, and onLoadMore advances p and
 * requests the next page. Each response is appended to list, and the response's total_page and
 * this_page decide whether load-more stays enabled. A failed load-more moves p back, and onLoad
 * stops the list's indicators after each response. Row taps open EncyclopediadetailsActivity, and
 * the back key, the back image and rlEncyclopedia1 all close the screen.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.EncyclodiaAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.EncyclodiaBean;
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

public class EncyclopediaoflifeActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.ivEncybackground)
    ImageView ivEncybackground;
    @Bind(R.id.ivEncyback)
    ImageView ivEncyback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.lvEncyclopedia)
    XListView lvEncyclopedia;
    private LoadingDialog loadingDialog;
    private EncyclodiaAdapter encyclodiaAdapter;
    private ArrayList<EncyclodiaBean> list = new ArrayList<>();
    /**
     * This is never assigned in this class, and getAticleList does not send it, so requests differ
     * only by page.
     */
    private String cate_id;
    private String title;
    @Bind(R.id.tvEncylife)
    TextView tvEncylife;
    /**
     * This is the last page requested. onLoadMore advances it before sending, and onError moves it
     * back when that request fails.
     */
    private int p=1;

    @Override
    public int setLayoutId() {
        return R.layout.encyclopediaoflife;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivEncybackground);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        initView();
        // This local variable shadows the bound rlEncyclopedia field and looks up a different id.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia1);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    private void initView() {
        tvEncylife.setText("资讯中心");
        lvEncyclopedia.setPullRefreshEnable(true);
        lvEncyclopedia.setPullLoadEnable(true);
        lvEncyclopedia.setXListViewListener(this);
        lvEncyclopedia.setRefreshTime(getTime());
        getAticleList(cate_id,1);
        lvEncyclopedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the last entry is ignored: with 10 entries, positions 1 to 10
                // open entries 0 to 9 and position 11 does nothing.
                if (position > list.size()) {
                    return;
                }
                Intent in = new Intent();
                in.setClass(EncyclopediaoflifeActivity.this, EncyclopediadetailsActivity.class);
                in.putExtra("id", list.get(position - 1).id);
                // The details screen gets this entry's own subtitle field as its subtitle.
                in.putExtra("subtitle", list.get(position - 1).subtitle);
                startActivity(in);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
            }
        });
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        // list is replaced by a new empty list rather than cleared, so the next response fills a
        // new object and, while small, gets a new adapter.
        list = new ArrayList<>();
        getAticleList(cate_id,1);
        // The request above already received page 1 as its argument, so resetting p after the call
        // does not change what is fetched.
        p=1;
    }

    @Override
    public void onLoadMore() {
        // For example, p goes from 1 to 2 and page 2 is requested; if that request fails, onError
        // sets p back to 1.
        p++;
        getAticleList(cate_id,p);
    }

    private void onLoad() {
        lvEncyclopedia.stopRefresh();
        lvEncyclopedia.stopLoadMore();
        lvEncyclopedia.setRefreshTime(getTime());
    }


    /**
     * The final parameter p shadows the field. The callbacks read this parameter and write the
     * field through the qualified name.
     */
    public void getAticleList(String cate_id, final int p) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // This endpoint sends the page number in p instead of a category.
        String url = Constant.URL + "Api/Article/getAticleListNew";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("p", "" + p)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        // Only a failed load-more rolls the counter back; a failed page-1 request
                        // leaves p at 1.
                        if (p > 1) {
                            EncyclopediaoflifeActivity.this.p = p - 1;
                        }
                        // This also runs on error, so the refresh and load-more indicators stop.
                        onLoad();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String result = jsonObj.getString("result");
                            // Here result is an object holding total_page, this_page and the data
                            // array of entries.
                            JSONObject pageObject = new JSONObject(result);
                            String total_page = pageObject.getString("total_page");
                            String this_page = pageObject.getString("this_page");
                            JSONArray jsonArray = pageObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                EncyclodiaBean encyclodiaBean = new EncyclodiaBean();
                                encyclodiaBean.date = jsonObject.getString("date");
                                encyclodiaBean.title = jsonObject.getString("title");
                                encyclodiaBean.url = jsonObject.getString("thumb");
                                encyclodiaBean.source = jsonObject.getString("source");
                                encyclodiaBean.id = jsonObject.getString("id");
                                encyclodiaBean.subtitle = jsonObject.getString("subtitle");
                                list.add(encyclodiaBean);
                            }
                            // While list holds at most 10 entries, for example after the first
                            // page or after a refresh, a new adapter wraps list. From 11 entries
                            // on, the existing adapter is notified instead, since it already wraps
                            // this same list object.
                            if (list.size() < 11) {
                                encyclodiaAdapter = new EncyclodiaAdapter(EncyclopediaoflifeActivity.this, list);
                                lvEncyclopedia.setAdapter(encyclodiaAdapter);
                            } else {
                                encyclodiaAdapter.notifyDataSetChanged();
                            }
                            onLoad();
                            // The two page values are compared as strings: "3" against "3"
                            // disables load-more, while "3" against "2" keeps it on.
                            if (total_page.equals(this_page)) {
                                lvEncyclopedia.setPullLoadEnable(false);
                            } else {
                                lvEncyclopedia.setPullLoadEnable(true);
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure only closes the dialog; p and list keep their
                            // current values.
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count is checked so that a held back key closes the screen once. Every other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ivEncyback)
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }
}
