/*
 * Settings screen. It picks a day or night theme from the "login" preferences, binds its views,
 * and routes taps through one onClick. Back closes the screen with a slide-out animation. Change
 * password opens ChangepsdActivity, but only when a uid is stored. Clear deletes everything under
 * Constant.PATH. Logout sends a signed request to the server and, on success, blanks the stored
 * uid and phone and drops all WebView cookies. The "login" preferences file is the shared state:
 * an empty uid there means not logged in, and logout writes that state.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonaloptionsActivity extends BaseActivity {

    @Bind(R.id.ivPersonaloptionsbackground)
    ImageView ivPersonaloptionsbackground;
    @Bind(R.id.ivPersonaloptionback)
    ImageView ivPersonaloptionback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    @Bind(R.id.ivPersonaloptiontitle)
    RelativeLayout ivPersonaloptiontitle;
    @Bind(R.id.tvPersonaloptionmodifypsd)
    TextView tvPersonaloptionmodifypsd;
    @Bind(R.id.tvPersonaloptionClear)
    TextView tvPersonaloptionClear;
    @Bind(R.id.rlPersonaloptionall)
    RelativeLayout rlPersonaloptionall;
    @Bind(R.id.tvPersonaloptionsure)
    TextView tvPersonaloptionsure;
    /**
     * Created fresh on each logout and dismissed by whichever callback branch runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        // Only the exact string "0", which is also the default when the key is absent, selects
        // DeliveryActivity1; any other stored value selects DeliveryActivity2. A theme applies
        // only to views inflated after it is set, so this has to happen before the returned layout
        // is inflated.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String isday = mySharedPreferences.getString("isday", "0");
        if (isday.equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.personaloption;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not once in onCreate, so the background is applied again each
        // time the screen comes back to the front.
        initBackground(ivPersonaloptionsbackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the four click listeners; before this call those
        // fields are null.
        ButterKnife.bind(this);

    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        initViews();
        // This finds the same view as the bound rlEncyclopedia field. Its listener does what the
        // back button does.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);// 退出动画
            }
        });
    }

    private void initViews() {
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        String isPush = mySharedPreferences.getString("isPush", "1");
        if (isPush.equals("1")) {
        }
    }

    /**
     * One handler serves all four bound views, chosen by id; any other id falls through with no
     * effect.
     */
    @OnClick({R.id.ivPersonaloptionback, R.id.tvPersonaloptionmodifypsd, R.id.tvPersonaloptionClear, R.id.tvPersonaloptionsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPersonaloptionback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);// 退出动画
                break;
            case R.id.tvPersonaloptionmodifypsd:
                SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                // The default "" means a missing key counts as logged out, the same as the blank
                // uid that logout writes.
                if (mySharedPreferences.getString("uid", "").equals("")) {
                    Toast.makeText(this, "请登录!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent();
                    in.setClass(this, ChangepsdActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);// 进入动画
                }
                break;
            case R.id.tvPersonaloptionClear:
                // deleteAllFiles reports nothing back, so the toast is shown whatever was actually
                // removed.
                deleteAllFiles(new File(Constant.PATH));
                Toast.makeText(this, "成功!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tvPersonaloptionsure:
                SharedPreferences mySharedPreferences2 = getSharedPreferences("login", Activity.MODE_PRIVATE);
                if (mySharedPreferences2.getString("uid", "").equals("")) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The uid is read again here and passed on; logout does not check it itself.
                    logout(mySharedPreferences2.getString("uid", ""));
                }

                break;
        }
    }

    /**
     * Shows a cancellable loading dialog, then posts the form asynchronously. The token is the MD5
     * of the timestamp string followed by Constant.MD5STRING, and client_id and registration_id
     * identify this install and its push registration.
     */
    public void logout(String uid) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // One timestamp value feeds both the plain parameter and the token hash, so both must come
        // from this single string.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/logout";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid)
                .addParams("registration_id", JPushInterface.getRegistrationID(this))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject j = new JSONObject(response);
                            // getString throws if "success" is absent, which sends control to the
                            // catch block. Any value other than "1" counts as failure, and both
                            // branches close the screen before dismissing the dialog.
                            if (j.getString("success").equals("1")) {
                                // 实例化SharedPreferences对象（参数1：存储文件名称，参数2：权限）
                                SharedPreferences mySharePreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                // 实例化SharedPreferences。Editor对象
                                SharedPreferences.Editor editor = mySharePreferences.edit();
                                // A blank uid is exactly what the checks in onClick treat as
                                // logged out; commit writes synchronously before the cookies are
                                // cleared.
                                editor.putString("uid", "");
                                editor.putString("phone", "");
                                editor.commit();
                                removeCookie(PersonaloptionsActivity.this);
                                Toast.makeText(PersonaloptionsActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PersonaloptionsActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void removeCookie(Context context) {
        // The legacy CookieSyncManager must be created before getInstance can be called on it. The
        // final sync pushes the removal to persistent storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

    }

    /**
     * 删除所有文件
     */
    private void deleteAllFiles(File root) {
        // listFiles returns null for a plain file or an unreadable path, so in that case the loop
        // does nothing. That is also why the recursive call on a plain file returns at once.
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A directory is emptied first because File.delete fails on a directory that
                    // still has contents. The caught exceptions are ignored, and a failed delete
                    // simply returns false.
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Only the first back press is handled here, with repeat count 0. Key-repeat events and
        // every other key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);// 退出动画
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
