/*
 * Lets a logged-in user change their password. setLayoutId picks the day or night theme from the
 * "isday" preference before returning the layout, and onCreate binds the views. The submit view
 * checks the three fields and the stored uid before changePassword posts the request. That
 * request's callbacks report the outcome, dismiss the shared loadingDialog, and on success close
 * the screen. The back key, the back icon and the rlEncyclopedia area all close the screen with
 * the same exit animation.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Going by changePassword, etLoginfirsticon holds the current password, and etLoginsecendicon and
 * etLoginsecendicon2 hold the new password and its repeat.
 */
public class ChangepsdActivity extends BaseActivity {


    @Bind(R.id.ivLoginbackground)
    ImageView ivLoginbackground;
    @Bind(R.id.rlLogintitle)
    RelativeLayout rlLogintitle;
    @Bind(R.id.ivLoginfirsticon)
    ImageView ivLoginfirsticon;
    @Bind(R.id.etLoginfirsticon)
    EditText etLoginfirsticon;
    @Bind(R.id.rlLoginnumber)
    RelativeLayout rlLoginnumber;
    @Bind(R.id.ivLoginsecendicon)
    ImageView ivLoginsecendicon;
    @Bind(R.id.etLoginsecendicon)
    EditText etLoginsecendicon;
    @Bind(R.id.rlLoginpsd)
    RelativeLayout rlLoginpsd;
    @Bind(R.id.ivLoginsecendicon2)
    ImageView ivLoginsecendicon2;
    @Bind(R.id.etLoginsecendicon2)
    EditText etLoginsecendicon2;
    @Bind(R.id.rlLoginpsd2)
    RelativeLayout rlLoginpsd2;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.ivChangepsdback)
    ImageView ivChangepsdback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
    /**
     * Replaced on each changePassword call. Every callback branch dismisses it: error, success,
     * server refusal and unparsable reply.
     */
    private LoadingDialog loadingDialog;

    /**
     * Chooses the theme as a side effect: a missing "isday" or "0" gives DeliveryActivity1, and
     * any other value gives DeliveryActivity2. The theme only takes effect if it is set before the
     * layout is inflated.
     */
    @Override
    public int setLayoutId() {
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        if (preferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);

        } else {
            setTheme(R.style.DeliveryActivity2);

        }
        return R.layout.changepsd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. Each @Bind id must resolve in the current content view, or
        // binding fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // The rlEncyclopedia area exits the same way as the back key and the back icon.
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not just once at creation.
        initBackground(ivLoginbackground);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; auto-repeats from a held key (repeat count above
        // 0) go to super. Returning true consumes the press, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.tvLogin, R.id.ivChangepsdback})
    public void onClick(View view) {
        // Checks run in this order: all three fields filled, then the first new field at least 6
        // characters, then the repeat at least 6, then the two equal, then a uid stored. For
        // example, current "abc", new "12345" and repeat "123456" stops at the first length check.
        switch (view.getId()) {
            case R.id.tvLogin:
                // Compared with "" and not trimmed, so a field holding only spaces counts as
                // filled.
                if (!etLoginfirsticon.getText().toString().equals("") && !etLoginsecendicon.getText().toString().equals("") && !etLoginsecendicon2.getText().toString().equals("")) {
                    if (etLoginsecendicon.getText().toString().length() < 6) {
                        Toast.makeText(ChangepsdActivity.this, "新密码不能小于6位", Toast.LENGTH_SHORT).show();
                    } else if (etLoginsecendicon2.getText().toString().length() < 6) {
                        Toast.makeText(ChangepsdActivity.this, "新密码不能小于6位", Toast.LENGTH_SHORT).show();
                    } else if (etLoginsecendicon.getText().toString().equals(etLoginsecendicon2.getText().toString())) {
                        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                                Activity.MODE_PRIVATE);
                        // A missing uid reads as "", which is taken to mean nobody is logged in.
                        if (mySharedPreferences.getString("uid", "").equals("")) {
                            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();

                        } else {
                            changePassword();
                        }

                    } else {
                        Toast.makeText(ChangepsdActivity.this, "两次密码不相同", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangepsdActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivChangepsdback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
        }
    }

    /**
     * Posts the change with a timestamp, a token, the device id and the stored uid. Both passwords
     * go as MD5 hashes. Only the first new-password field is sent, since onClick has already
     * required the repeat to match it.
     */
    public void changePassword() {
        // A fresh dialog per request. It can be cancelled by touch or the back key, but only the
        // callbacks below dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);


        String url = Constant.URL + "Api/User/changePassword";

        // One millisecond timestamp is sent as is and also hashed into the token, so both must
        // come from this single value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(ChangepsdActivity.this))
                .addParams("uid", mySharedPreferences.getString("uid", ""))
                .addParams("password", BaseUtils.getMD5(etLoginfirsticon.getText().toString()))
                .addParams("new_password", BaseUtils.getMD5(etLoginsecendicon.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Network or HTTP failures land here: the error is logged, a failure toast
                        // is shown and the dialog is closed.
                        Log.e("onError", e.toString());
                        Toast.makeText(ChangepsdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Success requires a "success" value equal to "1". Any other value
                            // shows the server's "reason" text instead.
                            if (jsonObject.getString("success")
                                    .equals("1")) {

                                Toast.makeText(ChangepsdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                            } else {
                                // If "reason" is missing, getString throws, so the catch below
                                // shows the generic failure toast.
                                Toast.makeText(ChangepsdActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                            }
                            // Still runs after finish() on success, because finish does not tear
                            // the activity down at once.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ChangepsdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    }

                });

    }

}
