package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.bean.JDBean;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.JDOrder;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a login page in a WebView. Once a session cookie is present, it fetches pending orders on
 * a worker thread and posts them through orderImport. It ends either with result code 2 and a
 * "reason" extra, or by opening MyexpressActivity.
 */
public class JdimportActivity extends BaseActivity {

    @Bind(R.id.ivTaobaoimportback)
    ImageView ivTaobaoimportback;
    @Bind(R.id.rlTaobaoimport)
    RelativeLayout rlTaobaoimport;
    @Bind(R.id.webTaobao)
    WebView webTaobao;
    /**
     * Becomes true the first time a logged-in page reaches full progress, so the fetch and upload
     * start only once even though every page load reaches 100.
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
    private OrderimportDialog loadingDialog;
    /**
     * Number of orders from the last fetch; written on the worker thread.
     */
    private int size;
    @Bind(R.id.ivImportbackground)
    ImageView ivImportbackground;
    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Reset so the success branch in onResponse opens MyexpressActivity unless the flag turns
        // true before the response arrives.
        Constant.isImport = false;
        //获取壁纸背景
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String imgPath = mySharedPreferences.getString("usewallpager", "");
        // An empty "usewallpager" means no custom wallpaper; then "isday" picks a built-in
        // background, with "0" (also the default) choosing BACKGROUNDRESOURCER.
        if (imgPath.equals("")) {
            String isday = mySharedPreferences.getString("isday", "0");
            if(isday.equals("0")){
                Glide.with(this).load(Constant.BACKGROUNDRESOURCER).centerCrop().into(ivImportbackground);
            }else{
                Glide.with(this).load(Constant.BACKGROUNDRESOURCE).centerCrop().into(ivImportbackground);
            }
        }else{
            // The image path comes from "USEPATH"; "usewallpager" only serves as the on/off check
            // above.
            String imgpath=mySharedPreferences.getString("USEPATH","");
             Glide.with(this) .load(imgpath) .centerCrop().into(ivImportbackground);
        }
        RelativeLayout rlEncyclopedia= (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JdimportActivity.this.finish();
                JdimportActivity.this.overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        webTaobao.getSettings().setJavaScriptEnabled(true);
        webTaobao.getSettings().setUseWideViewPort(true);
        webTaobao.getSettings().setLoadWithOverviewMode(true);
        // If the session cookie already exists, the WebView is hidden before loading, so the user
        // never sees the login form.
        String CookieStr = CookieManager.getInstance().getCookie("https://plogin.m.jd.com/user/login.action?appid=100&returnurl=http%3A%2F%2Fhome.m.jd.com%2FmyJd%2Fhome.action%3Fsid%3Da6ddff2fd9a282170cc400c6c67e4b93");
        // "lsid" and "mba_sid" are stripped first so only some other cookie text containing "sid"
        // counts as logged in; "lsid=a; mba_sid=b" alone gives false.
        if(CookieStr!=null&&CookieStr.replace("lsid", "").replace("mba_sid","").contains("sid")){
            webTaobao.setVisibility(View.GONE);
        }
        // The page still loads while hidden, so onProgressChanged reaches 100 and starts the
        // import.
        webTaobao.loadUrl("https://plogin.m.jd.com/user/login.action?appid=100&returnurl=http%3A%2F%2Fhome.m.jd.com%2FmyJd%2Fhome.action%3Fsid%3Da6ddff2fd9a282170cc400c6c67e4b93");
        webTaobao.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation, including redirects after login, inside this WebView;
                // returning true stops the WebView from also handling the URL itself.
                view.loadUrl(url);
                CookieManager.getInstance();
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,  WebResourceError error) {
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
        webTaobao.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on each full page load; the cookie is read again every time, so logging in
                // on a later page also triggers the import.
                if (newProgress == 100) {
                    String CookieStr = CookieManager.getInstance().getCookie("https://plogin.m.jd.com/user/login.action?appid=100&returnurl=http%3A%2F%2Fhome.m.jd.com%2FmyJd%2Fhome.action%3Fsid%3Da6ddff2fd9a282170cc400c6c67e4b93");
                    if(CookieStr!=null&&CookieStr.replace("lsid", "").replace("mba_sid","").contains("sid")){
                        if(webTaobao!=null){
                            if(webTaobao.isShown())
                            webTaobao.setVisibility(View.GONE);
                        }
                        if(!isFirstin){
                            if(loadingDialog!=null){
                                if(!loadingDialog.isShowing()){
                                    // An existing dialog that is still showing is left alone;
                                    // otherwise a new one replaces the field.
                                    loadingDialog = new OrderimportDialog(JdimportActivity.this,"2");
                                    loadingDialog.onCreateView();//初始化dialog布局文件
                                    loadingDialog.setUiBeforShow();//初始化控件
                                    loadingDialog.setCanceledOnTouchOutside(true);
                                    loadingDialog.setCancelable(true);
                                    loadingDialog.show();
                                }
                            }else{
                                loadingDialog = new OrderimportDialog(JdimportActivity.this,"2");
                                loadingDialog.onCreateView();//初始化dialog布局文件
                                loadingDialog.setUiBeforShow();//初始化控件
                                loadingDialog.setCanceledOnTouchOutside(true);
                                loadingDialog.setCancelable(true);
                                loadingDialog.show();
                            }
                            // Set before the thread starts, so a further page load at 100 cannot
                            // start a second import.
                            isFirstin=true;
                            // The order fetch runs off the main thread; the cookie is read again
                            // here for the requests.
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    String CookieStr = CookieManager.getInstance().getCookie("https://plogin.m.jd.com/user/login.action?appid=100&returnurl=http%3A%2F%2Fhome.m.jd.com%2FmyJd%2Fhome.action%3Fsid%3Da6ddff2fd9a282170cc400c6c67e4b93");
                                    JDOrder taobaoOrder=new JDOrder();
                                    List<JDBean> list1 = new ArrayList<JDBean>();
                                    // Pending orders are fetched first, then getOrderTrack fills
                                    // in tracking details for that same list.
                                    list1 = taobaoOrder.getWait4Delivery(CookieStr);
                                    list1 = taobaoOrder.getOrderTrack(list1, CookieStr);
                                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                    final String uid=mySharedPreferences.getString("uid","");
                                    // An empty list skips the upload and finishes with a "no
                                    // orders" reason.
                                    if(list1.size()!=0){
                                        size=list1.size();
                                        // Body shape: {"uid", "type",
                                        // "list":[{"code","company","name","photo"}, ...]}, one
                                        // list entry per order.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("uid",uid);
                                            jsonObject.put("type","京东");
                                            JSONArray jsonArray=new JSONArray();
                                            for(int i=0;i<list1.size();i++){
                                                JSONObject object=new JSONObject();
                                                object.put("code",list1.get(i).ordernumber);
                                                object.put("company",list1.get(i).exname);
                                                object.put("name",list1.get(i).name);
                                                object.put("photo",list1.get(i).url);
                                                jsonArray.put(object);
                                            }
                                            jsonObject.put("list",jsonArray);
                                            orderImport(jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }else{
                                        loadingDialog.dismiss();//取消弹出
                                        Intent in=new Intent();
                                        in.putExtra("reason","抱歉，没有未签收的订单");
                                        // Result code 2 with a "reason" extra tells the caller the
                                        // import ended without opening the order list;
                                        // OrderimportActivity.isImport is raised on each such
                                        // path.
                                        setResult(2,in);
                                        OrderimportActivity.isImport = true;
                                        JdimportActivity.this.finish();
                                    }

                                }
                            }.start();
                        }
                    }
                }
            }
        });
    }
    //上传导入的订单
    public void orderImport(String json) {
        // The token is the MD5 of the timestamp followed by Constant.MD5STRING, so the same
        // timestamp string must be sent alongside it.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Courier/orderImportNew";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(JdimportActivity.this))
                .addParams("jsonstr", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();//取消弹出
                        Intent in=new Intent();
                        in.putExtra("reason","网络异常");
                        setResult(2,in);
                        OrderimportActivity.isImport = true;
                        JdimportActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();//取消弹出
                        try {
                            // A response missing "result", "reason" or "count" throws
                            // JSONException and ends on the network-error path.
                            JSONObject jsonObject=new JSONObject(response);
                            String result=jsonObject.getString("result");
                            String reason=jsonObject.getString("reason");
                            String count=jsonObject.getString("count");
                            // "0" means no orders were imported; the server's own reason is handed
                            // back to the caller.
                            if(count.equals("0")){
                                Intent in=new Intent();
                                in.putExtra("reason",reason);
                                setResult(2,in);
                                OrderimportActivity.isImport = true;
                                JdimportActivity.this.finish();
                            }else{
                                // Only while Constant.isImport is still false does the list screen
                                // open with the imported count.
                                if(!Constant.isImport){
                                    Intent myexpress=new Intent();
                                    myexpress.setClass(JdimportActivity.this,MyexpressActivity.class);
                                    myexpress.putExtra("size",Integer.parseInt(count));
                                    startActivity(myexpress);
                                    JdimportActivity.this.finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Intent in=new Intent();
                            in.putExtra("reason","网络异常");
                            setResult(2,in);
                            OrderimportActivity.isImport = true;
                            JdimportActivity.this.finish();
                        }
                    }
                });
    }

}
