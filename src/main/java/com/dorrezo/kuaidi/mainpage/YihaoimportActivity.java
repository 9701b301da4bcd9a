/*
 * Imports orders through an in-app WebView login to a shop's mobile site. doMainJob sets the
 * background, opens the login page and watches page progress. Once a fully loaded page has the
 * expected home path in its URL and the session cookie is present, it shows an import dialog,
 * hides the WebView and collects orders with YihaodianOrder on a background thread. orderImport
 * posts those orders as JSON. The reply either returns a reason to the caller with result code 2
 * and sets OrderimportActivity.isImport, or opens MyexpressActivity with the imported count.
 * isFirstin keeps the import from starting more than once per activity instance.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.SuningBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.YihaodianOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YihaoimportActivity extends BaseActivity {

    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    /**
     * Set when the import starts so later 100% progress events do not start it again. It is never
     * reset.
     */
    private boolean isFirstin;
    /**
     * Import dialog, created in the progress callback. onDestroy dismisses it if it is still
     * showing.
     */
    private OrderimportDialog loadingDialog;
    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 初始化界面背景图片
         */
        initBackground(ivImportbackground);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog first keeps it from outliving the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int setLayoutId() {
        return R.layout.taobaoimport;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Cleared here and read in orderImport. If it is true by the time the server reports
        // orders, MyexpressActivity is not opened.
        Constant.isImport = false;
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        // Same background rule as elsewhere: an empty "usewallpager" loads the built-in resource,
        // otherwise the saved "USEPATH" image.
        if (mySharedPreferences.getString("usewallpager", "").equals("")) {
            Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivImportbackground);
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivImportbackground);
        }
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        // JavaScript and the wide viewport settings let the mobile login page run and fit the
        // screen.
        webTaobao.getSettings().setJavaScriptEnabled(true);
        webTaobao.getSettings().setUseWideViewPort(true);
        webTaobao.getSettings().setLoadWithOverviewMode(true);
        webTaobao.loadUrl("https://passport.yhd.com/m/login_input.do?returnUrl=http%3A%2F%2Fm.yhd.com%2FmyH5%2Fh5Index%2Findex.do%3Ftc%3Dad.0.0.16201-41806272.20%26tp%3D5006.0.939.0.10.L%60V2riQ-11-D4v%60a%26ti%3D1HZ3gk");
        CookieManager cookieManager = CookieManager.getInstance();
        webTaobao.getUrl();
        // If the login page's cookies already hold the uid cookie, the WebView starts hidden. The
        // page still loads, and the progress callback decides whether to import.
        String CookieStr = cookieManager.getCookie("https://passport.yhd.com/m/login_input.do?returnUrl=http%3A%2F%2Fm.yhd.com%2FmyH5%2Fh5Index%2Findex.do%3Ftc%3Dad.0.0.16201-41806272.20%26tp%3D5006.0.939.0.10.L%60V2riQ-11-D4v%60a%26ti%3D1HZ3gk");
        if (CookieStr != null && CookieStr.contains("yihaodian_uid")) {
            webTaobao.setVisibility(View.GONE);
        }
        webTaobao.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                // Loading the URL in the same view and returning true keeps every navigation
                // inside this WebView.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        webTaobao.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                // Only a fully loaded page is checked. Cookies are read for the home page URL, and
                // the current URL must contain the home path, so the login page itself never
                // starts the import.
                if (newProgress == 100) {
                    String CookieStr = CookieManager.getInstance().getCookie("http://my.m.yhd.com/myH5/h5Index/index.do");
                    Log.e("CookieStr", String.valueOf(CookieStr != null));
                    String urls = view.getUrl();
                    if (CookieStr != null && CookieStr.contains("yihaodian_uid") && urls.contains("my.m.yhd.com/myH5/h5Index/index.do")) {
                        if (!isFirstin) {
                            isFirstin = true;
                            // A new dialog with type "4" is created and shown unless one is
                            // already showing. Both branches build it the same way.
                            if (loadingDialog != null) {
                                if (!loadingDialog.isShowing()) {
                                    loadingDialog = new OrderimportDialog(YihaoimportActivity.this, "4");
                                    loadingDialog.onCreateView();
                                    loadingDialog.setUiBeforShow();
                                    loadingDialog.setCanceledOnTouchOutside(true);
                                    loadingDialog.setCancelable(true);
                                    loadingDialog.show();
                                }
                            } else {
                                loadingDialog = new OrderimportDialog(YihaoimportActivity.this, "4");
                                loadingDialog.onCreateView();
                                loadingDialog.setUiBeforShow();
                                loadingDialog.setCanceledOnTouchOutside(true);
                                loadingDialog.setCancelable(true);
                                loadingDialog.show();
                            }

                            // The WebView is hidden first, and the order fetch runs on a new
                            // thread so YihaodianOrder.getList does not run on the UI thread.
                            webTaobao.setVisibility(View.GONE);
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    // Cookies are read again, this time for the login page URL,
                                    // and handed to getList to collect the orders.
                                    String CookieStr = CookieManager.getInstance().getCookie("https://passport.yhd.com/m/login_input.do?returnUrl=http%3A%2F%2Fm.yhd.com%2FmyH5%2Fh5Index%2Findex.do%3Ftc%3Dad.0.0.16201-41806272.20%26tp%3D5006.0.939.0.10.L%60V2riQ-11-D4v%60a%26ti%3D1HZ3gk");
                                    YihaodianOrder yihaodianOrder = new YihaodianOrder();
                                    List<SuningBean> list = new ArrayList<>();
                                    list = yihaodianOrder.getList(CookieStr);

                                    SharedPreferences mySharedPreferences = getSharedPreferences("login",
                                            Activity.MODE_PRIVATE);
                                    // An empty order list skips the server. It returns the fixed
                                    // reason with result code 2, sets OrderimportActivity.isImport
                                    // and closes the activity.
                                    if (list.size() != 0) {
                                        // The payload holds the stored uid, a fixed type label and
                                        // one entry per order. Each entry maps the SuningBean
                                        // fields ordernumber, exname, name and url to code,
                                        // company, name and photo.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("uid", mySharedPreferences.getString("uid", ""));
                                            jsonObject.put("type", "一号店");
                                            JSONArray jsonArray = new JSONArray();
                                            for (int i = 0; i < list.size(); i++) {
                                                JSONObject jsonObject1 = new JSONObject();
                                                jsonObject1.put("code", list.get(i).ordernumber);
                                                jsonObject1.put("company", list.get(i).exname);
                                                jsonObject1.put("name", list.get(i).name);
                                                jsonObject1.put("photo", list.get(i).url);
                                                jsonArray.put(jsonObject1);
                                            }
                                            jsonObject.put("list", jsonArray);
                                            orderImport(jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Intent in = new Intent();
                                        in.putExtra("reason", "抱歉，没有未签收的订单");
                                        setResult(2, in);
                                        OrderimportActivity.isImport = true;
                                        finish();
                                    }

                                }
                            }.start();

                        }
                    } else {
                        webTaobao.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    /**
     * 一号店订单导入
     *
     * @param json
     */
    public void orderImport(String json) {
        // Signed like the other requests, with the token as the MD5 of the timestamp text followed
        // by Constant.MD5STRING. jsonstr carries the payload built in doMainJob.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/orderImportNew";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("jsonstr", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error returns a fixed reason with result code 2, the same exit
                        // used for an empty order list.
                        Intent in = new Intent();
                        in.putExtra("reason", "网络异常");
                        setResult(2, in);
                        OrderimportActivity.isImport = true;
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "result" is read only so that a missing key throws and takes the
                            // JSONException path. "reason" and "count" are required as well.
                            jsonObject.getString("result");
                            String reason = jsonObject.getString("reason");
                            String count = jsonObject.getString("count");
                            // A count of "0" hands the server's reason back to the caller. Any
                            // other count is parsed with Integer.parseInt for MyexpressActivity,
                            // so "3" opens it with size 3.
                            if (count.equals("0")) {
                                Intent in = new Intent();
                                in.putExtra("reason", reason);
                                setResult(2, in);
                                OrderimportActivity.isImport = true;
                                finish();
                            } else {
                                // When Constant.isImport is already true, this branch does
                                // nothing: no result is set and the activity stays open.
                                if (!Constant.isImport) {
                                    Intent myexpress = new Intent();
                                    myexpress.setClass(YihaoimportActivity.this, MyexpressActivity.class);
                                    myexpress.putExtra("size", Integer.parseInt(count));
                                    startActivity(myexpress);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed replies exit the same way as a network error, with the
                            // fixed reason and result code 2.
                            e.printStackTrace();
                            Intent in = new Intent();
                            in.putExtra("reason", "网络异常");
                            setResult(2, in);
                            OrderimportActivity.isImport = true;
                            finish();
                        }
                    }
                });
    }

}
