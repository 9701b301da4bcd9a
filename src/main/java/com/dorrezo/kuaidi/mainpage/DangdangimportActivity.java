/*
 * Lets the user sign in on the shopping site's mobile login page inside a WebView and, once the
 * login cookie appears, imports their undelivered orders to the app's server. doMainJob sets up
 * the wallpaper, the back row and the WebView. The chrome client watches load progress; on the
 * first full load that carries the MDD_uid cookie, it shows a progress dialog, hides the WebView
 * and starts a worker thread. That thread turns the cookie into a SuningBean list through
 * DangdangOrder, packs it as JSON and hands it to orderImport, which posts it and then either
 * opens MyexpressActivity with the imported count or finishes with result code 2 and a reason.
 * isFirstin and the static flags Constant.isImport and OrderimportActivity.isImport carry state
 * across these steps.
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
import com.dorrezo.kuaidi.utils.DangdangOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DangdangimportActivity extends BaseActivity {
    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
    /**
     * Progress dialog shown while orders are fetched; onDestroy dismisses it if it is still
     * showing.
     */
    private OrderimportDialog loadingDialog;
    /**
     * Set true the first time a fully loaded page carries the login cookie, so later loads that
     * reach 100% progress do not start a second import.
     */
    private boolean isFirstin;

    @Override
    protected void onResume() {
        // Calls BaseActivity's initBackground on each resume, in addition to the one-time Glide
        // load in doMainJob.
        super.onResume();
        initBackground(ivImportbackground);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is torn down, so the
        // dialog's window does not outlive the activity.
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
        // Clears Constant.isImport; orderImport's success branch opens MyexpressActivity only
        // while this flag is still false.
        Constant.isImport=false;
        /********************设置微壁纸********************/
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String usewallpager = mySharedPreferences.getString("usewallpager", "");
        // An empty usewallpager preference means no custom wallpaper, so the default
        // Constant.BACKGROUNDRESOURCE is loaded; otherwise the image at the stored USEPATH is
        // center-cropped into the background.
        if (usewallpager.equals("")) {
            Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivImportbackground);
        } else {
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivImportbackground);
        }
        /********************设置微壁纸********************/
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        // The rlEncyclopedia row acts as the back control, closing the screen with the same slide
        // animation used by the other screens in this package.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in,R.anim.left_out);
            }
        });
        // JavaScript is enabled for the login page, and wide viewport together with overview mode
        // fits the page to the WebView's width.
        webTaobao.getSettings().setJavaScriptEnabled(true);
        webTaobao.getSettings().setUseWideViewPort(true);
        webTaobao.getSettings().setLoadWithOverviewMode(true);
        webTaobao.loadUrl("https://mpassport.dangdang.com/login.php");
        CookieManager cookieManager = CookieManager.getInstance();
        String webUrl = webTaobao.getUrl();
        // The cookie is read right after loadUrl: if the login cookie is already stored, the
        // WebView is hidden at once, but the import itself still waits for the progress callback
        // below.
        String CookieStr = cookieManager.getCookie("https://mpassport.dangdang.com/login.php");
        if (CookieStr!=null&&CookieStr.contains("MDD_uid")) {
            webTaobao.setVisibility(View.GONE);
        }
        // Loads every navigated URL in this same WebView and returns true, so the page never hands
        // off to an external browser.
        webTaobao.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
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
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the current page has finished loading, and only then is the
                // cookie read.
                if (newProgress == 100) {
                    //加载完成
                    CookieManager cookieManager = CookieManager.getInstance();
                    String CookieStr = cookieManager.getCookie("https://mpassport.dangdang.com/login.php");
                    String webUrl = view.getUrl();
                    // The import starts only once: the cookie must contain MDD_uid and isFirstin
                    // must still be false, and isFirstin is set true straight away so that the
                    // next page reaching 100% skips this block.
                    if (CookieStr != null && CookieStr.contains("MDD_uid")&&!isFirstin) {
                            isFirstin=true;
                        // A fresh OrderimportDialog is built when there is none yet or when the
                        // old one is not showing; a dialog that is already visible is left as it
                        // is.
                        if (loadingDialog != null) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog = new OrderimportDialog(DangdangimportActivity.this, "5");
                                //dialog布局文件转view
                                loadingDialog.onCreateView();
                                loadingDialog.setUiBeforShow();//dialog的业务操作
                                loadingDialog.setCanceledOnTouchOutside(true);//外部点击取消
                                loadingDialog.setCancelable(true);
                                loadingDialog.show();
                            }
                        } else {
                            loadingDialog = new OrderimportDialog(DangdangimportActivity.this, "5");
                            //dialog布局文件转view
                            loadingDialog.onCreateView();
                            loadingDialog.setUiBeforShow();//dialog的业务操作
                            loadingDialog.setCanceledOnTouchOutside(true);//外部点击取消
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();
                        }
                        // Hides the WebView so that only the dialog and the background show while
                        // orders load.
                        webTaobao.setVisibility(View.GONE);
                        // DangdangOrder.getList runs on a new thread rather than the UI thread,
                        // and it is given the full cookie string for the login page.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                CookieManager cookieManager = CookieManager.getInstance();
                                String CookieStr = cookieManager.getCookie("https://mpassport.dangdang.com/login.php");
                                DangdangOrder yihaodianOrder = new DangdangOrder();
                                List<SuningBean> list = new ArrayList<>();
                                list = yihaodianOrder.getList(CookieStr);
                                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                // list.size() is called directly on getList's result, so getList
                                // has to return a list, which is empty when no orders were found.
                                if (list.size() != 0) {
                                    // Builds {uid, type, list}, where uid comes from the login
                                    // preferences (empty if absent). Each SuningBean becomes
                                    // {code: ordernumber, company: exname, name, photo: url}, so
                                    // for two orders the array holds two objects in the order
                                    // getList returned them.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("uid", mySharedPreferences.getString("uid", ""));
                                        jsonObject.put("type", "当当");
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
                                    // With no orders, the screen finishes with result code 2 and a
                                    // reason text, and it sets OrderimportActivity.isImport to
                                    // true.
                                    Intent in = new Intent();
                                    in.putExtra("reason", "抱歉，没有未签收的订单");
                                    setResult(2, in);
                                    OrderimportActivity.isImport = true;
                                    finish();
                                }
                            }
                        }.start();

                    }
                }
            }
        });
    }
    /**
     * Posts the order JSON as jsonstr to Api/Courier/orderImportNew. The request is signed the
     * same way as aticleDetail's: token is the MD5 of the current millisecond timestamp followed
     * by Constant.MD5STRING, sent together with that timestamp and the device id from
     * BaseUtils.getMyUUID.
     */
    public void orderImport(String json) {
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
                        // A failed request ends the screen with result code 2 and a network-error
                        // reason, the same way an empty order list does.
                        Intent in = new Intent();
                        in.putExtra("reason","网络异常");
                        setResult(2,in);
                        OrderimportActivity.isImport=true;
                        finish();
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must hold result, reason and count; getString throws
                            // when any of them is missing, which lands in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            String reason = jsonObject.getString("reason");
                            String count=jsonObject.getString("count");
                            // A count of "0" means nothing was imported, and the server's reason
                            // is passed back with result code 2. Any other count is parsed as an
                            // int and sent as size, so a count of "3" opens MyexpressActivity with
                            // size 3.
                            if (count.equals("0")){
                                Intent in = new Intent();
                                in.putExtra("reason",reason);
                                setResult(2,in);
                                OrderimportActivity.isImport=true;
                                finish();
                            }else {
                                // If Constant.isImport has become true since doMainJob ran, this
                                // branch neither opens MyexpressActivity nor finishes the screen.
                                if (!Constant.isImport) {
                                    Intent myexpress = new Intent();
                                    myexpress.setClass(DangdangimportActivity.this, MyexpressActivity.class);
                                    myexpress.putExtra("size", Integer.parseInt(count));
                                    startActivity(myexpress);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("4","4");
                            e.printStackTrace();
                            // A response that cannot be parsed is reported back in the same way as
                            // a network error.
                            Intent in = new Intent();
                            in.putExtra("reason","网络异常");
                            setResult(2,in);
                            OrderimportActivity.isImport=true;
                            finish();
                        }

                    }
                });

    }

}
