/*
 * Shows the app's About screen: a theme is picked from the login preferences before the layout id
 * is returned, the installed version name is read and displayed, and four rows open the website,
 * the Weibo page, a WeChat dialog or a version check. The version check first asks for
 * external-storage write permission, and only once it is granted does updateLog post a signed
 * request and compare the server's version string with the installed one. versionName is shared
 * state: doMainJob sets it and updateLog's response handler reads it.
 */
package com.dorrezo.kuaidi.mainpage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.CheckbanbenDialog;
import com.dorrezo.kuaidi.utils.viewutils.UpdateinfoDialog;
import com.dorrezo.kuaidi.utils.viewutils.WechatDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */

public class AboutusActivity extends BaseActivity {

    @Bind(R.id.ivAboutus)
    ImageView ivAboutus;//背景
    @Bind(R.id.ivPersonalback)
    ImageView ivPersonalback;//返回
    @Bind(R.id.rlPersonaltitle)
    RelativeLayout rlPersonaltitle;//标题
    @Bind(R.id.ivAboutusicon)
    ImageView ivAboutusicon;//icon
    @Bind(R.id.tvAboutus)
    TextView tvAboutus;//版本号
    @Bind(R.id.tvPersonaloptionpush)
    TextView tvPersonaloptionpush;//访问官网
    @Bind(R.id.rlPersonaloptionpush)
    RelativeLayout rlPersonaloptionpush;
    @Bind(R.id.tvPersonaloptionMusic)
    TextView tvPersonaloptionMusic;//关注微博
    @Bind(R.id.rlPersonaloptionmusic)
    RelativeLayout rlPersonaloptionmusic;
    /**
     * Label of the row that opens the WeChat dialog when clicked.
     */
    @Bind(R.id.tvPersonaloptionClear)
    TextView tvPersonaloptionClear;
    @Bind(R.id.rlPersonalclear)
    RelativeLayout rlPersonalclear;
    @Bind(R.id.tvPersonaloptionkefu)
    TextView tvPersonaloptionkefu;//客服热线：
    @Bind(R.id.tvPersonaloptionkefuphone)
    TextView tvPersonaloptionkefuphone;//客服热线号码
    @Bind(R.id.rlPersonalkefu)
    RelativeLayout rlPersonalkefu;
    @Bind(R.id.tvPersonaloptionyonghu)
    TextView tvPersonaloptionyonghu;//用户指南：
    @Bind(R.id.tvPersonaloptionyonghuqun)
    TextView tvPersonaloptionyonghuqun;//用户群
    @Bind(R.id.rlPersonalyonghu)
    RelativeLayout rlPersonalyonghu;
    @Bind(R.id.tvPersonaloptionbanben)
    TextView tvPersonaloptionbanben;//检查版本
    @Bind(R.id.rlPersonalbanben)
    RelativeLayout rlPersonalbanben;


    @Override
    public int setLayoutId() {
        // The theme is set before the layout id is handed back because an Android theme must be
        // applied before views are inflated; a missing "isday" or "0" picks DeliveryActivity1, any
        // other stored value picks DeliveryActivity2.
        if (getSharedPreferences("login", MODE_PRIVATE).getString("isday","0").equals("0")){
            this.setTheme(R.style.DeliveryActivity1);
        }else{
            this.setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.aboutus;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        //设置图标
        Glide.with(this).load(R.drawable.aboutus).centerCrop().into(ivAboutusicon);
        //获取版本名称，版本号
        String pkName = this.getPackageName();
        try {
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails the exception is only printed, versionName stays null and
        // this label reads "版本号:null".
        tvAboutus.setText("版本号:"+versionName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置背景
    	initBackground(ivAboutus);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick listeners through
        // AboutusActivity$$ViewBinder; a bound id missing from the inflated layout makes this
        // throw.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivPersonalback)
    public void onClick() {
        //返回
        finish();
    }

    @OnClick({R.id.rlPersonaloptionpush, R.id.rlPersonaloptionmusic, R.id.rlPersonalclear, R.id.rlPersonalbanben})
    public void onClick(View view) {
        // The clicked view's id picks the branch: a tap on rlPersonalbanben, for example, reaches
        // the last case and starts the permission request, while ids not listed do nothing.
        switch (view.getId()) {
            //访问官网
            case R.id.rlPersonaloptionpush:
                Intent intentgoWeb = new Intent();
                // Both web rows open AboutuswebviewActivity with a "subtitle" and a "url" extra;
                // only the values differ between the two rows.
                intentgoWeb.setClass(this, AboutuswebviewActivity.class);
                intentgoWeb.putExtra("subtitle","访问官网");
                intentgoWeb.putExtra("url","http://m.courier-site.example");
                startActivity(intentgoWeb);
                overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
                break;
            //关注微博
            case R.id.rlPersonaloptionmusic:
                Intent intentgoWeibo = new Intent();
                intentgoWeibo.setClass(this, AboutuswebviewActivity.class);
                intentgoWeibo.putExtra("subtitle","关注微博");
                intentgoWeibo.putExtra("url","http://weibo.com/u/1000000000");
                startActivity(intentgoWeibo);
                overridePendingTransition(R.anim.left_in,R.anim.mainmenu_old_out);
                break;
            //显示微信对话框
            case R.id.rlPersonalclear:
                // A fresh dialog is built on each tap and replaces the one held in the field; it
                // can be closed with back or by touching outside it.
                wechatDialog = new WechatDialog(this);
                wechatDialog.onCreateView();
                wechatDialog.setUiBeforShow();
                wechatDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                wechatDialog.setCancelable(true);
                wechatDialog.show();
                break;
            //检查版本
            case R.id.rlPersonalbanben:
                // The version check does not start here: MPermissions reports the outcome through
                // onRequestPermissionsResult, and code 2 then reaches requestSdcardSuccess, which
                // calls updateLog, or requestSdcardFailed, which only shows a toast.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    private WechatDialog wechatDialog;

    /*-----------------运行时权限的处理(获取SDCARD权限）------------------*/
    private static final int REQUECT_CODE_SDCARD = 2;
    //获取权限成功
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess()
    {
        updateLog();
    }

    //获取权限失败
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed()
    {
        Toast.makeText(this, "DENY ACCESS SDCARD!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the result to MPermissions first lets it dispatch to the @PermissionGrant or
        // @PermissionDenied method for the request code; super still receives the call afterwards.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //------------------------------------------------------------------------------

    private String versionName;
    private UpdateinfoDialog updateinfoDialog;
    private CheckbanbenDialog checkbanbenDialog;
    //版本更新
    public void updateLog() {
        // The same timestamp is both sent and hashed into the token, so both must come from this
        // one value; the token is the MD5 of the timestamp joined with Constant.MD5STRING.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Index/update";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("system","android")
                .build()
                .execute(new StringCallback() {
                    // Network failures are only logged; the user sees no dialog or toast in this
                    // case.
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("e", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // "result" is read with getString and parsed again, which works
                            // whether the server sends it as a nested object or as JSON text; any
                            // of the four keys missing throws JSONException.
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String version = jsonObject1.getString("version");
                            String log = jsonObject1.getString("log");
                            String forced_update = jsonObject1.getString("forced_update");
                            String apk_url = jsonObject1.getString("apk_url");
                            // Any difference counts as an update, not only a newer server version:
                            // installed "1.2" against server "1.3" or "1.1" opens the update
                            // dialog, while "1.2" against "1.2" shows the up-to-date notice.
                            if (!versionName.equals(version)){
                                // The comma-separated log becomes one line per entry, each ending
                                // in a newline: "fix a,fix b" becomes "fix a\nfix b\n".
                                String[] s = log.split(",");
                                String logchange= "";
                                for (int i= 0; i<s.length; i ++){
                                    logchange = logchange+s[i]+"\n";
                                }
                                updateinfoDialog = new UpdateinfoDialog(AboutusActivity.this,logchange,forced_update,apk_url,version);
                                updateinfoDialog.onCreateView();
                                updateinfoDialog.setUiBeforShow();
                                // The update dialog cannot be closed by touching outside or by
                                // back, so the user has to act on it; forced_update and apk_url
                                // are passed on for the dialog to use.
                                updateinfoDialog.setCanceledOnTouchOutside(false);
                                updateinfoDialog.setCancelable(false);
                                updateinfoDialog.show();
                            }else {//当前已是最新版本
                                checkbanbenDialog = new CheckbanbenDialog(AboutusActivity.this);
                                // The up-to-date notice closes itself after 800 milliseconds.
                                checkbanbenDialog.autoDismiss(true);
                                checkbanbenDialog.autoDismissDelay(800);
                                checkbanbenDialog.onCreateView();
                                checkbanbenDialog.setUiBeforShow();
                                checkbanbenDialog.show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends here with a toast, and because
                            // show comes last in both branches, a bad reply never shows either
                            // dialog.
                            e.printStackTrace();
                            Toast.makeText(AboutusActivity.this, "版本信息获取失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Returns the package name, version name and version code joined by three and then two spaces,
     * for example "pkg   1.2  3", or null if any lookup throws.
     */
    private String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            int versionCode = this.getPackageManager()
                    .getPackageInfo(pkName, 0).versionCode;
            return pkName + "   " + versionName + "  " + versionCode;
        } catch (Exception e) {
        }
        return null;
    }
}
