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
import com.dorrezo.kuaidi.utils.MeilishuoOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeilishuoimportActivity extends BaseActivity {
    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
    private OrderimportDialog loadingDialog;
    private boolean isFirstin;

    @Override
    protected void onResume() {
        super.onResume();
        //加载背景图片
        initBackground(ivImportbackground);
    }

    @Override
    protected void onDestroy() {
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

        // If Constant.isImport is true when a nonzero response arrives, this activity neither
        // opens MyexpressActivity nor finishes. It is cleared here so a fresh import can navigate.
        Constant.isImport=false;
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        // An empty "usewallpager" means no custom wallpaper, so the built-in resource is shown.
        // Otherwise the path stored under "USEPATH" is loaded.
        if (mySharedPreferences.getString("usewallpager", "").equals("")){
            Glide.with(this).load(Integer.valueOf(Constant.BACKGROUNDRESOURCE)).centerCrop().into(ivImportbackground);
        }else{
            Glide.with(this).load(mySharedPreferences.getString("USEPATH", "")).centerCrop().into(ivImportbackground);
        }

        RelativeLayout rlEncyclopedia= (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeilishuoimportActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);

            }
        });
        webTaobao.getSettings().setJavaScriptEnabled(true);
        webTaobao.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webTaobao.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webTaobao.loadUrl("https://m.meilishuo.com/user/login?redirect_url=https://m.meilishuo.com/myCenter");
        CookieManager cookieManager = CookieManager.getInstance();
        webTaobao.getUrl();
        String CookieStr = cookieManager.getCookie("https://m.meilishuo.com/user/login?redirect_url=https://m.meilishuo.com/myCenter");
        // If the cookie already exists before the page finishes, the login is remembered and the
        // web view is hidden at once. The import itself still waits for the progress callback
        // below.
        if(CookieStr != null && CookieStr.contains("__mogujie") ) {
            //有__mogujie说明已经登录
            webTaobao.setVisibility(View.GONE);
        }
        webTaobao.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation, including the login redirects, stays inside this web view.
                // That way its cookies land in the shared CookieManager that the progress callback
                // reads.
                view.loadUrl(url);// 使用当前WebView处理跳转

                return true;//true表示此事件在此处被处理，不需要再广播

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
                if (newProgress == 100) {
                    String CookieStr = CookieManager.getInstance().getCookie("https://m.meilishuo.com/user/login?redirect_url=https://m.meilishuo.com/myCenter");
                    view.getUrl();
                    // The page reports 100% progress again after each redirect or navigation.
                    // isFirstin lets the import start only once per activity instance. It is set
                    // before the dialog and thread start, so a later 100% event is ignored.
                    if(CookieStr != null && CookieStr.contains("__mogujie") && !isFirstin) {
                        //说明已经登录好了
                        isFirstin=true;
                        // A new dialog is built only when none exists or the previous one has been
                        // dismissed. A dialog still on screen is left as it is.
                        if (loadingDialog != null){
                            if (!loadingDialog.isShowing()) {
                                loadingDialog=new OrderimportDialog(MeilishuoimportActivity.this,"6");
                                loadingDialog.onCreateView();
                                loadingDialog.setUiBeforShow();
                                loadingDialog.setCanceledOnTouchOutside(true);
                                loadingDialog.setCancelable(true);
                                loadingDialog.show();
                            }
                        }  else {
                            loadingDialog=new OrderimportDialog(MeilishuoimportActivity.this,"6");
                            loadingDialog.onCreateView();
                            loadingDialog.setUiBeforShow();
                            loadingDialog.setCanceledOnTouchOutside(true);
                            loadingDialog.setCancelable(true);
                            loadingDialog.show();
                        }
                        webTaobao.setVisibility(View.GONE);

                        // Order fetching runs off the main thread, and the cookie is read again
                        // here. An empty list finishes with result code 2 and a "reason" extra,
                        // and sets OrderimportActivity.isImport.
                        new Thread(){

                            @Override
                            public void run() {
                                super.run();
                                String CookieStr = CookieManager.getInstance().getCookie("https://m.meilishuo.com/user/login?redirect_url=https://m.meilishuo.com/myCenter");
                                MeilishuoOrder yihaodianOrder=new MeilishuoOrder();
                                List<SuningBean> list = new ArrayList<SuningBean>();
                                list=yihaodianOrder.getList(CookieStr);
                                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                if (list.size()!=0){
                                    // Each order becomes one object with code, company, name and
                                    // photo, wrapped with the stored uid and type under "list". A
                                    // JSONException here is only printed, and no request is sent.
                                    JSONObject jsonObject=new JSONObject();
                                    try {
                                        jsonObject.put("uid",mySharedPreferences.getString("uid",""));
                                        jsonObject.put("type","美丽说");
                                        JSONArray jsonArray=new JSONArray();
                                        for (int i = 0; i <list.size() ; i++) {
                                            JSONObject jsonObject1=new JSONObject();
                                            jsonObject1.put("code",list.get(i).ordernumber);
                                            jsonObject1.put("company",list.get(i).exname);
                                            jsonObject1.put("name",list.get(i).name);
                                            jsonObject1.put("photo",list.get(i).url);

                                            jsonArray.put(jsonObject1);

                                        }
                                        jsonObject.put("list",jsonArray);
                                        orderImport(jsonObject.toString());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    Intent in = new Intent();
                                    in.putExtra("reason","抱歉，没有未签收的订单");
                                    setResult(2,in);
                                    OrderimportActivity.isImport=true;
                                    MeilishuoimportActivity.this.finish();
                                }
                            }}.start();
                    }

                }
            }
        });

    }

    /**
     * Posts the order JSON with a timestamp and a token. The token is the MD5 of the millisecond
     * timestamp followed by Constant.MD5STRING, so it changes on every call.
     */
    public void orderImport(String json){
        String timestamp=String.valueOf(System.currentTimeMillis());
        String url=Constant.URL+"Api/Courier/orderImportNew";
        OkHttpUtils.post()
                .url(url).addParams("timestamp",timestamp)
                .addParams("token",BaseUtils.getMD5(timestamp+Constant.MD5STRING))
                .addParams("client_id",BaseUtils.getMyUUID(this)).addParams("jsonstr",json)
                .build()
                .execute(new StringCallback()

        {
            // A network failure ends the same way as an empty list or a zero count: result code 2
            // with only the reason text differing.
            @Override
            public void onError(Call call, Exception e) {
                Intent in = new Intent();
                in.putExtra("reason","网络异常");
                setResult(2,in);
                OrderimportActivity.isImport=true;
                MeilishuoimportActivity.this.finish();
            }

            @Override
            public void onResponse(String response) {
                // The response must hold "result", "reason" and "count". A missing key or a body
                // that is not JSON falls into the catch and is reported as a network error.
                // "count" must be an integer string because it is parsed into the "size" extra.
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    jsonObject.getString("result");
                    String reason=jsonObject.getString("reason");
                    String count=jsonObject.getString("count");
                    // A count of "0" hands the server's reason back to the caller instead of
                    // opening the list.
                    if (count.equals("0")){
                        Intent in = new Intent();
                        in.putExtra("reason",reason);
                        setResult(2,in);
                        OrderimportActivity.isImport=true;
                        MeilishuoimportActivity.this.finish();
                    }else {
                        if (!Constant.isImport) {
                            Intent myexpress = new Intent();
                            myexpress.setClass(MeilishuoimportActivity.this, MyexpressActivity.class);
                            myexpress.putExtra("size", Integer.parseInt(count));
                            startActivity(myexpress);
                            MeilishuoimportActivity.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("4", "4");
                    e.printStackTrace();
                    Intent in = new Intent();
                    in.putExtra("reason","网络异常");
                    setResult(2,in);
                    OrderimportActivity.isImport=true;
                    MeilishuoimportActivity.this.finish();
                }

            }
        });

    }



}
