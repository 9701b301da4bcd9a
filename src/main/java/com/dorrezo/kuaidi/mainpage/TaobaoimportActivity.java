/*
 * Runs a shop order import in three stages: a login in the WebView, reading the orders on a worker
 * thread, and an upload. doMainJob loads the login page and watches page progress. The first fully
 * loaded page that carries the session cookie sets isFirstin, shows OrderimportDialog, hides the
 * WebView and starts a thread. That thread calls readOrders and passes a non-empty result to
 * orderImport. Exits for no orders, a network error, a bad reply or a zero count all set
 * OrderimportActivity.isImport and return code 2 with a reason. SuningimportActivity changes only
 * the five hook methods.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.TaobaoBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.TaobaoOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Taobao order import. The user signs in on the shop's mobile login page in the WebView; once the
 * session cookie "cookie2" is there, the bought-but-unconfirmed orders and their parcels are read
 * with TaobaoOrder on a worker thread and posted to Api/Courier/orderImportNew. It ends with result
 * code 2 and a "reason" extra, or by opening MyexpressActivity with the imported count. Another shop
 * overrides the hooks (login page, session cookie, dialog code, type, order reader).
 */
public class TaobaoimportActivity extends BaseActivity {
    private static final String LOGINURL = "https://login.m.taobao.com/login.htm?redirectURL=https%3A%2F%2Fh5.m.taobao.com%2Fmlapp%2Folist.html";

    /**
     * These fields are package-private so the binder in this package can assign them;
     * ButterKnife.bind in onCreate fills them.
     */
    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
    /**
     * Shown when the import starts and dismissed by the result paths, both on the worker thread
     * and in the upload callback.
     */
    private OrderimportDialog loadingDialog;
    /**
     * Set when the import starts, so later page loads that also reach 100 don't start another.
     */
    private boolean isFirstin;

    @Override
    public int setLayoutId() {
        return R.layout.taobaoimport;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivImportbackground);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Cleared on entry. The success path in orderImport opens MyexpressActivity only while
        // this stays false.
        Constant.isImport = false;
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        webTaobao.getSettings().setJavaScriptEnabled(true);
        webTaobao.getSettings().setUseWideViewPort(true);
        webTaobao.getSettings().setLoadWithOverviewMode(true);
        // A session kept from an earlier login hides the form at once; the import still starts
        // from the progress callback.
        String CookieStr = CookieManager.getInstance().getCookie(loginUrl());
        if (CookieStr != null && CookieStr.contains(sessionCookie())) {
            webTaobao.setVisibility(View.GONE);
        }
        webTaobao.loadUrl(loginUrl());
        webTaobao.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webTaobao.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reaches 100 once per loaded page, including the redirects after
                // sign-in, so the cookie is checked after each page.
                if (newProgress == 100) {
                    String CookieStr = CookieManager.getInstance().getCookie(loginUrl());
                    // The cookie only appears once the user submits the login, so it is read again
                    // on every page. isFirstin lets this branch run just once.
                    if (CookieStr != null && CookieStr.contains(sessionCookie()) && !isFirstin) {
                        isFirstin = true;
                        // A dialog that is already showing is reused rather than shown a second
                        // time.
                        if (loadingDialog == null || !loadingDialog.isShowing()) {
                            loadingDialog = new OrderimportDialog(TaobaoimportActivity.this, dialogType());
                            loadingDialog.onCreateView();
                            loadingDialog.setUiBeforShow();
                            loadingDialog.setCanceledOnTouchOutside(true);
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();
                        }
                        webTaobao.setVisibility(View.GONE);
                        // Reading the orders runs on a new thread, so this WebView callback
                        // returns at once while the dialog covers the screen.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String CookieStr = CookieManager.getInstance().getCookie(loginUrl());
                                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                // Both readers shown return a non-null array, possibly partial, so
                                // its length can be checked directly.
                                JSONArray jsonArray = readOrders(CookieStr);
                                if (jsonArray.length() != 0) {
                                    // {"uid","type","list":[{"code","company","name","photo"}]}
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("uid", mySharedPreferences.getString("uid", ""));
                                        jsonObject.put("type", shopType());
                                        jsonObject.put("list", jsonArray);
                                        orderImport(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                    Intent in = new Intent();
                                    in.putExtra("reason", "抱歉，没有未签收的订单");
                                    setResult(2, in);
                                    // OrderimportActivity.isImport is set on every exit that
                                    // returns code 2.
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
     * The page loaded into the WebView; its cookies are checked for the session cookie.
     */
    protected String loginUrl() {
        return LOGINURL;
    }

    /** The cookie that tells the shop's session is there. */
    protected String sessionCookie() {
        return "cookie2";
    }

    /** The shop's code for OrderimportDialog. */
    protected String dialogType() {
        return "1";
    }

    /** The shop's name sent as "type". */
    protected String shopType() {
        return "淘宝";
    }

    /** The shop's pending parcels as {"code","company","name","photo"} rows, one per parcel. */
    protected JSONArray readOrders(String cookie) {
        TaobaoOrder taobaoOrder = new TaobaoOrder();
        // queryBoughtList gets the orders, and getLogisticInfo uses the same cookie to fetch their
        // parcels. Each parcel's mailNo and partnerName become code and company.
        ArrayList<String> boughtlist = taobaoOrder.queryBoughtList(cookie);
        ArrayList<TaobaoBean> list = taobaoOrder.getLogisticInfo(cookie, boughtlist);
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("code", list.get(i).mailNo);
                jsonObject1.put("company", list.get(i).partnerName);
                jsonObject1.put("name", list.get(i).name);
                jsonObject1.put("photo", list.get(i).url);
                jsonArray.put(jsonObject1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 上传导入的订单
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
                        loadingDialog.dismiss();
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
                            // result is read only to make sure the key exists. A missing result,
                            // reason or count is handled in the catch and reported as 网络异常.
                            jsonObject.getString("result");
                            String reason = jsonObject.getString("reason");
                            String count = jsonObject.getString("count");
                            // count is compared as text. "0" returns the server's reason with code
                            // 2. Any other value is passed to MyexpressActivity as the int extra
                            // "size", so "3" becomes size 3.
                            if (count.equals("0")) {
                                loadingDialog.dismiss();
                                Intent in = new Intent();
                                in.putExtra("reason", reason);
                                setResult(2, in);
                                OrderimportActivity.isImport = true;
                                finish();
                            } else if (!Constant.isImport) {
                                Intent myexpress = new Intent();
                                myexpress.setClass(TaobaoimportActivity.this, MyexpressActivity.class);
                                myexpress.putExtra("size", Integer.parseInt(count));
                                loadingDialog.dismiss();
                                startActivity(myexpress);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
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
