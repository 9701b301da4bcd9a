/*
 * Displays a package-mileage page in a WebView and offers to share it. The page URL carries the
 * "uid" from the launching intent. A separate POST, using the "uid" stored in the "login"
 * preferences, fetches three statistics into fields. The share button reads those fields to build
 * its text, so tapping it before the response arrives gives generic text.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包裹里程查询
 */
public class PackagemilesActivity extends BaseActivity {

    @Bind(R.id.webViewpackage)
    WebView webViewpackage;
    @Bind(R.id.ivBackgroundcheckexpressoutlets)
    ImageView ivBackgroundcheckexpressoutlets;
    @Bind(R.id.ivCheckexpressoutlets)
    ImageView ivCheckexpressoutlets;//返回
    @Bind(R.id.rlCheckexpressoutlets)
    RelativeLayout rlCheckexpressoutlets;
    private ShareDialog shareDialog;
    @Bind(R.id.ivPackagemilesshare)
    ImageView ivPackagemilesshare;//分享图标
    /**
     * All three stay null until getParcelmileage's response sets them, and the share text needs
     * all three.
     */
    private String package_count;
    private String licheng;
    private String transcend;

    @Override
    public int setLayoutId() {
        return R.layout.packagemiles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        // JavaScript is enabled for the page. Wide viewport plus overview mode make the page zoom
        // out to fit the screen width.
        webViewpackage.getSettings().setJavaScriptEnabled(true);
        webViewpackage.getSettings().setUseWideViewPort(true);
        webViewpackage.getSettings().setLoadWithOverviewMode(true);
        ivCheckexpressoutlets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackagemilesActivity.this.finish();
            }
        });
        SharedPreferences getShared1 = getSharedPreferences("login", MODE_PRIVATE);
       // Declared final so the share listener can capture it; the shared link is this same page
       // URL.
       final String url = "http://www.parcel-app.example/weixinbaoguolicheng.html?uid=" + uid;
        webViewpackage.loadUrl(url);
        ivPackagemilesshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, transcend "80", package_count "12" and licheng "350" produce
                // "我居然打败了80%的用户，累计12个包裹，包裹里程累计公里数为350KM！…". If any of the three is null, only the
                // closing invitation sentence is used.
                String shareText = (transcend == null || package_count == null || licheng == null) ? "赶紧来包裹通APP挑战我吧。" : "我居然打败了" + transcend + "%的用户，累计" + package_count + "个包裹，包裹里程累计公里数为" + licheng +"KM！赶紧来包裹通APP挑战我吧。";
                shareDialog = new ShareDialog(PackagemilesActivity.this, url, "快递里程大PK", shareText);
                shareDialog.onCreateView();
                shareDialog.setUiBeforShow();
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.show();
            }
        });
        // A second close control that, like the back icon, just finishes the screen.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackagemilesActivity.this.finish();
            }
        });
        // Returns "" when no uid is stored, and the request is still sent with that empty value.
        String getParcelmileage =getShared1.getString("uid","");
        getParcelmileage(getParcelmileage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundcheckexpressoutlets);
    }

    public void getParcelmileage(String uid) {
        // The token is an MD5 of this same timestamp plus a constant, so both parameters must come
        // from one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Baoguolicheng/getCount";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, so the fields stay null and sharing falls back
                        // to the generic text.
                        Log.e("e", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success "1" with a non-empty result is parsed. The result is
                            // read as text and then parsed a second time as an object.
                            if (jsonObject.getString("success").equals("1")) {
                                if (!jsonObject.getString("result").equals("")) {
                                    String result = jsonObject.getString("result");
                                    JSONObject jsonResult = new JSONObject(result);
                                    // Each field is set before the next key is read. If
                                    // "transcend" is missing, the first two keep their new values
                                    // while it stays null, and the share text still falls back.
                                    package_count = jsonResult.getString("package_count");
                                    licheng = jsonResult.getString("licheng");
                                    transcend = jsonResult.getString("transcend");
                                }

                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed, and the fields keep whatever
                            // values they already had.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
