/*
 * Registration screen: it checks a phone number, password and SMS code typed into three EditTexts,
 * then posts them to the server. Tapping the code button checks the number, requests an SMS
 * through getSendsms and starts a 60-second MyCountDownTimer that keeps the button disabled.
 * Tapping register runs a chain of field checks before calling register. On success, register
 * stores the returned uid in the "login" preferences, calls pushLink and finishes. The "isday"
 * preference picks the day or night theme and button styles throughout, and onDestroy cancels any
 * running timer.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import cn.jpush.android.api.JPushInterface;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.StringUtils;
import com.dorrezo.kuaidi.utils.ToastUtil;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        // isday is read fresh each time, and a missing key counts as "0", which selects
        // DeliveryActivity1. Android applies setTheme only to views inflated afterwards, so this
        // must run before the layout is set.
        if (getSharedPreferences("login", MODE_PRIVATE).getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.register;
    }

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that and after unbind.
     */
    @Bind(R.id.ivRegisterbackground)
    ImageView ivRegisterbackground;
    @Bind(R.id.ivRegisterback)
    ImageView ivRegisterback;
    @Bind(R.id.rlRegistertitle)
    RelativeLayout rlRegistertitle;
    @Bind(R.id.ivRegisterfirsticon)
    ImageView ivRegisterfirsticon;
    @Bind(R.id.etRegisterfirsticon)
    EditText etRegisterfirsticon;
    @Bind(R.id.rlRegisternumber)
    RelativeLayout rlRegisternumber;
    @Bind(R.id.ivRegistersecendicon)
    ImageView ivRegistersecendicon;
    @Bind(R.id.etRegistersecendicon)
    EditText etRegistersecendicon;
    @Bind(R.id.rlRegisterpsd)
    RelativeLayout rlRegisterpsd;
    @Bind(R.id.ivRegistersecendiconcode)
    ImageView ivRegistersecendiconcode;
    @Bind(R.id.etRegistersecendiconcode)
    EditText etRegistersecendiconcode;
    @Bind(R.id.rlRegistercode)
    RelativeLayout rlRegistercode;
    @Bind(R.id.tvRegistercode)
    TextView tvRegistercode;
    @Bind(R.id.tvRegister)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder requires every bound id, so the register layout must already be the content
        // view when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done;
        // Only the first back event (repeat count 0) is handled here. It finishes with the same
        // slide animation as the back icon and returns true, so the system does not also act on
        // it. Held-key repeats and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            done = true;
        } else {
            done = super.onKeyDown(keyCode, event);
        }

        return done;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background ImageView is passed to initBackground on every resume, not only on
        // creation.
        initBackground(ivRegisterbackground);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // findViewById returns null for an id that is not in the layout, so the register layout
        // must contain rlEncyclopedia. Tapping it closes the screen just like the back icon.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @OnClick({R.id.ivRegisterback, R.id.tvRegistercode, R.id.tvRegister, R.id.ivRegisterbackground})
    public void onClick(View view) {
        // Dispatches on the id of the four views wired in the binder. The background image case
        // does nothing.
        switch (view.getId()) {
            case R.id.ivRegisterbackground:

                break;
            case R.id.ivRegisterback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvRegistercode:
                // send starts true and is cleared by either failed check. The SMS request, timer
                // and button change happen only for a non-empty number that passes isMobileNO1.
                boolean send = true;
                if (StringUtils.isEmpty(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(RegisterActivity.this, "号码不能为空", false);
                    send = false;
                } else if (!BaseUtils.isMobileNO1(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(RegisterActivity.this, "号码格式不正确", false);
                    send = false;
                }
                if (send) {
                    getSendsms();
                    // Both arguments are in seconds. The button is disabled right after this, so
                    // it cannot be tapped again to start a second timer while this one is running.
                    timer = new MyCountDownTimer(60, 1);
                    timer.start();
                    tvRegistercode.setEnabled(false);
                    // The grey styles mark the disabled state, with the day or night variant
                    // chosen by isday. onFinish later restores the matching active style.
                    if (getSharedPreferences("login", MODE_PRIVATE).getString("isday", "0").equals("0")) {
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray_day);
                        tvRegistercode.setTextColor(getResources().getColor(R.color.clclcl));
                    } else {
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray);

                        tvRegistercode.setTextColor(getResources().getColor(R.color.white));
                    }

                }
                break;
            case R.id.tvRegister:
                // The checks run in order and only the first failure shows a message: empty
                // number, bad number format, password rule, empty password, password shorter than
                // 6, then empty code.
                if (StringUtils.isEmpty(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(RegisterActivity.this, "号码不能为空", false);
                } else if (!BaseUtils.isMobileNO1(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(RegisterActivity.this, "号码格式不正确", false);
                } else if ((!BaseUtils.isPassword(etRegistersecendicon.getText().toString()) && etRegistersecendicon.getText().toString().length() > 5) || etRegistersecendicon.getText().toString().length() > 12) {
                    Toast.makeText(RegisterActivity.this, "密码必须为数字、字母、下划线，长度在6-12位之间", Toast.LENGTH_SHORT).show();
                } else if (etRegistersecendicon.getText().toString().trim().equals("")) {
                    Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etRegistersecendicon.getText().toString().length() < 6) {
                    Toast.makeText(RegisterActivity.this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
                } else if (etRegistersecendiconcode.getText().toString().trim().equals("")) {
                    Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * getSendsms and register share this field. Each call creates a new dialog, and the callbacks
     * dismiss whichever dialog the field holds when they run.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shows a cancelable loading dialog, then posts the trimmed phone number with a timestamp, a
     * token and the client id. Every path through the callbacks dismisses the dialog.
     */
    public void getSendsms() {
        loadingDialog = new LoadingDialog(RegisterActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The same timestamp string is both sent and hashed with Constant.MD5STRING into token, so
        // the two values always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/sendSms";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(RegisterActivity.this))
                .addParams("phone", etRegisterfirsticon.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(RegisterActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject result = jsonObject.getJSONObject("result");
                            // Here success sits inside the result object. "0" shows the
                            // daily-limit toast and any other value shows nothing. A missing key
                            // throws JSONException, which is handled below by only dismissing the
                            // dialog.
                            if (result.getString("success").equals("0")) {
                                Toast.makeText(RegisterActivity.this, "每天只有5条噢", Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Works like getSendsms but also sends an MD5 hash of the trimmed password and the trimmed
     * code. The field checks in onClick run before this is called.
     */
    public void register() {
        loadingDialog = new LoadingDialog(RegisterActivity.this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/register";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(RegisterActivity.this))
                .addParams("phone", etRegisterfirsticon.getText().toString().trim())
                .addParams("password", BaseUtils.getMD5(etRegistersecendicon.getText().toString().trim()))
                .addParams("code", etRegistersecendiconcode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(RegisterActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike sendSms, success is read at the top level, and uid comes from
                            // result. On "1" the uid is committed to the "login" preferences
                            // before pushLink and finish, so it is stored whatever pushLink does.
                            if (jsonObject.getString("success").equals("1")) {
                                Toast.makeText(RegisterActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
                                JSONObject object = jsonObject.getJSONObject("result");
                                String uid = object.getString("uid");
                                SharedPreferences mySharedPreferences = getSharedPreferences("login",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                editor.putString("uid", uid);
                                // commit writes synchronously, so the uid is saved before the
                                // activity finishes.
                                editor.commit();
                                pushLink(uid);
                                finish();
                            } else {
                                // "reason" carries the server's error message
                                Toast.makeText(RegisterActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON, or that lacks success, reason, result or
                            // uid, ends here with a prompt to register again.
                            Toast.makeText(RegisterActivity.this, "请重新注册!", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    // 记录极光推送的手机设备registration_id
    public void pushLink(String uid) {
        // Posts the push registration id along with the uid. Neither callback changes any state or
        // shows anything to the user.
        String registrationID = JPushInterface.getRegistrationID(RegisterActivity.this);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/pushLink";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(RegisterActivity.this))
                .addParams("registration_id", JPushInterface.getRegistrationID(RegisterActivity.this))
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("success").equals("1")) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Kept so that onDestroy can cancel it. Only the most recently started timer is held.
     */
    private MyCountDownTimer timer;

    // Counts down whole seconds on the code button, then re-enables it
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Starts at the full count and drops by one on each tick. It counts ticks, not elapsed
         * time.
         */
        private long seconds;

        public long getSeconds() {
            return seconds;
        }

        public MyCountDownTimer(long seconds, long interval) {
            // CountDownTimer takes milliseconds, so both values are multiplied by 1000. Arguments
            // (60, 1) give a 60000 ms timer with 1000 ms ticks.
            super(seconds * 1000, interval * 1000);
            this.seconds = seconds;
        }

        /**
         * Undoes the disabled look set in onClick: it relabels the button, enables it again and
         * applies the active day or night style.
         */
        public void onFinish() {
            tvRegistercode.setText("重新发送");
            tvRegistercode.setEnabled(true);
            if (getSharedPreferences("login", MODE_PRIVATE).getString("isday", "0").equals("0")) {
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcornerday);
                tvRegistercode.setTextColor(getResources().getColor(R.color.dialogblue));
            } else {
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcorner);

                tvRegistercode.setTextColor(getResources().getColor(R.color.white));
            }
        }

        public void onTick(long millisUntilFinished) {
            // The label shows the value before it is decremented. For a 60-second timer the first
            // tick shows 60秒, then 59秒, and so on.
            tvRegistercode.setText(seconds + "秒");
            seconds--;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a code is first requested. Cancelling stops any further onTick or
        // onFinish calls on this activity's views after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
