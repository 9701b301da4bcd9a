/*
 * Shows one encyclopedia article. doMainJob reads the id and subtitle extras, puts the subtitle in
 * the header and loads the article page for that id into a WebView with JavaScript enabled. The
 * same URL is kept in webUrl, so the share button can pass it to ShareDialog together with the
 * subtitle and a fixed description. The back image and the hardware back key both finish with the
 * same slide-out animation. aticleDetail posts the id to the article API behind a loading dialog,
 * and the activity acts as its own Umeng share listener, with all three callbacks left empty.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百科文章详情界面
 *
 */


public class EncyclopediadetailsActivity extends BaseActivity implements UMShareListener {

    @Bind(R.id.ivEncyitembackground)
    ImageView ivEncyitembackground;
    @Bind(R.id.ivEncydetailsback)
    ImageView ivEncydetailsback;
    @Bind(R.id.ivEncydetailsshare)
    ImageView ivEncydetailsshare;
    @Bind(R.id.tvEncydetail)
    TextView tvEncydetail;
    @Bind(R.id.webViewency)
    WebView webViewency;
    /**
     * Set in doMainJob to the article page URL and then reused as the shared link.
     */
    private String webUrl="";
    private String subtitle;
    private LoadingDialog loadingDialog;
    private ShareDialog shareDialog;


    @Override
    public int setLayoutId() {
        return R.layout.encyclopediadetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivEncyitembackground);
    }
    @Override
    protected void doMainJob() {
        super.doMainJob();
        Intent in = getIntent();
        String id = in.getStringExtra("id");
        subtitle = in.getStringExtra("subtitle");
        tvEncydetail.setText(subtitle);
        webViewency.getSettings().setJavaScriptEnabled(true);
        webViewency.getSettings().setUseWideViewPort(true);
        webViewency.getSettings().setLoadWithOverviewMode(true);
        // For example, id "15" gives Constant.URL followed by Api/Public/aticleDetail?id=15; a
        // missing extra makes id null, and the URL then ends in id=null.
        webUrl = Constant.URL + "Api/Public/aticleDetail?id=" + id;
        webViewency.loadUrl(webUrl);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the ViewBinder after super.onCreate has returned.
        ButterKnife.bind(this);

    }
    /**
     * 获取百科文章详情
     */
    public void aticleDetail(String id) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Article/aticleDetail";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("onError", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject result2 = new JSONObject(result);
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event (repeat count 0), so holding the key down does not
        // call finish repeatedly; other keys and repeated events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in,R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }


    @OnClick({R.id.ivEncyitembackground, R.id.ivEncydetailsback, R.id.ivEncydetailsshare})
    public void onClick(View view) {
        // Clicks on ivEncyitembackground match no case and are ignored.
        switch (view.getId()) {
            case R.id.ivEncydetailsback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in,R.anim.left_out);
                break;
            case R.id.ivEncydetailsshare:
                // Each tap builds a new ShareDialog from the current webUrl, the subtitle and a
                // fixed description text.
                shareDialog = new ShareDialog(this,
                        webUrl, subtitle,
                "海量海淘技巧，生活常识，都在这里，快递网，您的贴心物流专家。");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
        }
    }
}
