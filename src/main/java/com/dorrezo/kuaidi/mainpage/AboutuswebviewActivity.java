/*
 * Shows the web page named by the launching intent in a WebView, with the intent's subtitle as the
 * title, and keeps every followed link inside that view. The back image, the title region and the
 * back key each close the screen with a slide animation. The share image opens a share dialog for
 * the same page address. A separate method posts a signed request for one article while a loading
 * dialog is up.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Implements UMShareListener to receive share outcomes; all three callbacks at the end take no
 * action.
 */
public class AboutuswebviewActivity extends BaseActivity implements UMShareListener{
    @Bind(R.id.ivEncyitembackground)
    ImageView ivEncyitembackground;
    @Bind(R.id.ivEncydetailsshare)
    ImageView ivEncydetailsshare;
    @Bind(R.id.tvEncydetail)
    TextView tvEncydetail;
    @Bind(R.id.webViewency)
    WebView webViewency;
    @Bind(R.id.ivEncydetailsback)
    ImageView ivEncydetailsback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    private LoadingDialog loadingDialog;
    private ShareDialog shareDialog;
    /**
     * Page address from the intent extra "url", kept in a field so the share dialog can reuse it;
     * it stays empty until doMainJob runs.
     */
    private String webUrl = "";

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
        // Both extras come from the launching intent, and a missing extra yields null.
        webUrl = in.getStringExtra("url");
        String subtitle = in.getStringExtra("subtitle");
        tvEncydetail.setText(subtitle);
        WebSettings settings = webViewency.getSettings();
        // JavaScript is enabled, and the page is laid out with a wide viewport, zoomed out to fit
        // the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webViewency.setWebViewClient(new WebViewClient() {
            // Loads every clicked link into this same WebView and returns true, so the platform
            // does not hand the URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webViewency.loadUrl(webUrl);

        // The whole title region also closes the screen, with the same slide animation as the back
        // image and the back key.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through AboutuswebviewActivity$$ViewBinder; the fields stay
        // null until this call.
        ButterKnife.bind(this);
    }
    /**
     * Fetches one article by id from Api/Article/aticleDetail while a cancellable loading dialog
     * shows. The dialog is dismissed on a network error, on a parsed reply, and on a reply that is
     * not valid JSON.
     */
    public void aticleDetail(String id){
        loadingDialog = new LoadingDialog(this);

        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the timestamp followed by Constant.MD5STRING, so it changes with
        // each request and is sent along with that same timestamp.
        String token = BaseUtils.getMD5(timestamp + Constant.MD5STRING);
        String client_id = BaseUtils.getMyUUID(this);
        String url= Constant.URL+"Api/Article/aticleDetail";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", token)
                .addParams("client_id", client_id)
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
                            // The "result" value must itself be JSON object text; otherwise this
                            // throws, and the catch branch dismisses the dialog.
                            new JSONObject(result);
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
        // Only the first press is handled here. A held key repeats with a count above zero and
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivEncydetailsback, R.id.ivEncydetailsshare,R.id.ivEncyitembackground})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEncydetailsback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.ivEncydetailsshare:

                // Opens the share dialog for the current page address, passing two empty strings
                // for its other two arguments.
                shareDialog = new ShareDialog(this,webUrl,"","");
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();

                break;

            // A tap on the background image is also bound to this method; it reaches this branch
            // and does nothing.
            default:
                break;
        }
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
}
