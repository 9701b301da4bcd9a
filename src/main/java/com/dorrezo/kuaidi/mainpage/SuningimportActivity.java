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
import com.dorrezo.kuaidi.bean.SuningBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.SuningOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suning order import. The user signs in on the shop's mobile login page in the WebView; once the
 * session cookie "custno" is there, the orders waiting for receipt and their waybills are read
 * with SuningOrder on a worker thread and posted to Api/Courier/orderImportNew. It ends with result
 * code 2 and a "reason" extra, or by opening MyexpressActivity with the imported count.
 */
public class SuningimportActivity extends BaseActivity {
    private static final String LOGINURL = "https://passport.suning.com/ids/login?loginTheme=wap_new&service=https%3A%2F%2Fm.suning.com%2F";

    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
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
        String CookieStr = CookieManager.getInstance().getCookie(LOGINURL);
        if (CookieStr != null && CookieStr.contains("custno")) {
            webTaobao.setVisibility(View.GONE);
        }
        webTaobao.loadUrl(LOGINURL);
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
                if (newProgress == 100) {
                    String CookieStr = CookieManager.getInstance().getCookie(LOGINURL);
                    if (CookieStr != null && CookieStr.contains("custno") && !isFirstin) {
                        isFirstin = true;
                        if (loadingDialog == null || !loadingDialog.isShowing()) {
                            loadingDialog = new OrderimportDialog(SuningimportActivity.this, "3");
                            loadingDialog.onCreateView();
                            loadingDialog.setUiBeforShow();
                            loadingDialog.setCanceledOnTouchOutside(true);
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();
                        }
                        webTaobao.setVisibility(View.GONE);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String CookieStr = CookieManager.getInstance().getCookie(LOGINURL);
                                // One instance for both calls: the second fills in the orders the
                                // first one collected.
                                SuningOrder suningOrder = new SuningOrder();
                                List<String[]> orderlist = suningOrder.getMobileMyOrderListView(CookieStr);
                                List<SuningBean> list = suningOrder.getSNIPhoneCShopOrdersLogisticsInfoViewpp(CookieStr, orderlist);
                                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                if (list.size() != 0) {
                                    // {"uid","type","list":[{"code","company","name","photo"}]}, one
                                    // entry per order.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("uid", mySharedPreferences.getString("uid", ""));
                                        jsonObject.put("type", "苏宁");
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
                                    loadingDialog.dismiss();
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
                            jsonObject.getString("result");
                            String reason = jsonObject.getString("reason");
                            String count = jsonObject.getString("count");
                            if (count.equals("0")) {
                                Intent in = new Intent();
                                in.putExtra("reason", reason);
                                setResult(2, in);
                                OrderimportActivity.isImport = true;
                                finish();
                            } else if (!Constant.isImport) {
                                Intent myexpress = new Intent();
                                myexpress.setClass(SuningimportActivity.this, MyexpressActivity.class);
                                myexpress.putExtra("size", Integer.parseInt(count));
                                startActivity(myexpress);
                                finish();
                            }
                        } catch (JSONException e) {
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
