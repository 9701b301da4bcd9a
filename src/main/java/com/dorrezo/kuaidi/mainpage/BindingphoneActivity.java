/*
 * Screen for binding a phone number to a user account: the user enters a number, requests an SMS
 * code, types the code and submits. Clicks routed by the ViewBinder land in onClick. That method
 * validates the number, then either posts Api/User/sendSms and starts a 60-second countdown that
 * disables the code button, or posts Api/User/updateInfo with the user id taken from the launching
 * Intent. Both requests show a LoadingDialog held in one shared field, and both sign themselves
 * with a timestamp plus an MD5 token. A successful bind stores the returned uid in the "login"
 * preferences and closes the screen, while the "isday" preference picks the theme and the code
 * button's colours throughout.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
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

/**
 * Description:绑定手机
 */

public class BindingphoneActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     * They stay null until then.
     */
    @Bind(R.id.ivRegisterbackground)
    ImageView ivRegisterbackground;
    @Bind(R.id.ivRegisterback)
    ImageView ivRegisterback;
    @Bind(R.id.rlEncyclopedia)
    RelativeLayout rlEncyclopedia;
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
    /**
     * Shared by both requests: each call replaces it with a new dialog. The callbacks then dismiss
     * whichever dialog the field holds when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * User id read from the launching Intent's "id" extra in doMainJob and sent as uid on submit.
     * It is null if the Intent carried no such extra.
     */
    private String id;

    /**
     * Sets the theme before returning the layout. An "isday" value of "0" gives DeliveryActivity1;
     * that is also the result when the key is missing, because the default is "0". Any other value
     * gives DeliveryActivity2.
     */
    @Override
    public int setLayoutId() {
        android.content.SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if (mySharedPreferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.bingdingphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the four click targets listed on onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        // rlEncyclopedia gets its listener here rather than through @OnClick. It closes the screen
        // with the same slide-out animation used by the back arrow and the Back key.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in,
                        R.anim.left_out);

            }
        });
        // getStringExtra returns null when the extra is absent, so id may be null when updateInfo
        // is called.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivRegisterbackground);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key event (repeat count 0) is handled: it finishes with the custom
        // animation and returns true, so the default back handling does not also run. Repeats from
        // a held key, and all other keys, go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in,
                    R.anim.left_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ivRegisterback, R.id.tvRegistercode, R.id.tvRegister, R.id.ivRegisterbackground})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Every id listed in @OnClick has a case here,
        // including one that does nothing.
        switch (view.getId()) {
            case R.id.ivRegisterback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in,
                        R.anim.left_out);
                break;
            case R.id.tvRegistercode:
                // phonebool records whether the number passed both checks. Empty text fails first
                // and the BaseUtils.isMobileNO1 format check second; only a passing number sends
                // the SMS and starts the countdown.
                boolean phonebool = true;
                if (StringUtils.isEmpty(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码不能为空", false);
                    phonebool = false;
                } else if (!BaseUtils.isMobileNO1(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码格式不正确", false);
                    phonebool = false;
                }
                if (phonebool) {
                    // The request runs in the background, and the countdown below starts without
                    // waiting for its result.
                    getSendsms();
                    //生成对象，并且开始倒计时
                    timer = new MyCountDownTimer(60, 1);
                    // Example: MyCountDownTimer(60, 1) runs for 60000 ms in 1000 ms steps. The
                    // button reads 60秒 on the first tick and one less on each tick after, until
                    // onFinish re-enables it.
                    timer.start();
                    // Disabled for the length of the countdown so a new code cannot be requested
                    // yet. The grey style below follows "isday" in the same way as the theme.
                    tvRegistercode.setEnabled(false);
                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                    if (mySharedPreferences.getString("isday", "0").equals("0")) {
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray_day);
                        tvRegistercode.setTextColor(getResources().getColor(R.color.clclcl));
                    } else {
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray);
                        tvRegistercode.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                break;
            case R.id.tvRegister:
                // Submitting re-checks the number exactly as the code button does, then requires a
                // code that is not blank after trimming.
                if (StringUtils.isEmpty(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码不能为空", false);
                } else if (!BaseUtils.isMobileNO1(etRegisterfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码格式不正确", false);
                } else {

                    if (etRegistersecendiconcode.getText().toString().trim().equals("")) {
                        Toast.makeText(BindingphoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else
                        updateInfo(id, "phone", etRegisterfirsticon.getText().toString()
                                , etRegistersecendiconcode.getText().toString());
                }
                break;
            // The background is a registered click target with no action in this switch.
            case R.id.ivRegisterbackground:
                break;
        }
    }

    /**
     * Posts the trimmed phone number to Api/User/sendSms behind a cancelable loading dialog. The
     * dialog is dismissed on network error, after a parsed response and on a JSON error, so every
     * way the request can finish clears it.
     */
    public void getSendsms() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//外部点击取消
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this same timestamp joined to Constant.MD5STRING. Both
        // parameters must come from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/sendSms";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("phone", etRegisterfirsticon.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(BindingphoneActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This endpoint nests success inside "result". Only the value "0"
                            // shows the daily-limit toast and other values pass silently; a
                            // missing key or a non-JSON body lands in the catch.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            if (jsonObject1.getString("success").equals("0")) {
                                Toast.makeText(BindingphoneActivity.this, "每天只有5条噢", Toast.LENGTH_SHORT).show();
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
     * Submits one account field change with type fixed to "new". For phone binding, key is
     * "phone", value is the number and code is the SMS code.
     */
    public void updateInfo(String uid, String key, String value, String code) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);//外部点击取消
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is built with the same timestamp-plus-MD5 scheme as getSendsms.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/updateInfo";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("uid", uid) // 用户ID
                .addParams("key", key) // 修改字段
                .addParams("type", "new")
                .addParams("value", value) // 修改字段对应的值
                .addParams("code", code) // 手机验证码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(BindingphoneActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike sendSms, this response keeps success and reason at the top
                            // level. Both are read before branching, so a body with no reason
                            // falls into the catch even when success is "1".
                            String success = jsonObject.getString("success");
                            String reason = jsonObject.getString("reason");
                            if (success.equals("1")){
                                // getString gives the text of "result" whether it is a nested
                                // object or a string holding JSON. That text is then parsed again
                                // to read uid.
                                String result = jsonObject.getString("result");
                                JSONObject jsonObject1 = new JSONObject(result);
                                String uid = jsonObject1.getString("uid");
                                android.content.SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                editor.putString("uid", uid);
                                // commit writes to storage before returning, so the new uid is
                                // saved before the screen closes.
                                editor.commit();
                                Toast.makeText(BindingphoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(BindingphoneActivity.this, reason, Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            Toast.makeText(BindingphoneActivity.this, "1", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not touch the button after the activity is
        // gone. The null check covers a screen closed before any code was requested.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Set only when a code is requested. Each new request replaces it with a fresh timer.
     */
    private MyCountDownTimer timer;

    //自定义计时器
    class MyCountDownTimer extends CountDownTimer {
        /**
         * The number of seconds shown on the button. It starts at the constructor's count and is
         * driven by this counter rather than by millisUntilFinished.
         */
        private long seconds;

        public long getSeconds() {
            return seconds;
        }

        /**
         * @param millisInFuture  The number of seconds from the call
         *                        to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                        is called.
         * @param countDownInterval The interval in seconds along the way to receive
         *                        {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Converts both arguments from seconds to the milliseconds CountDownTimer expects:
            // (60, 1) becomes 60000 and 1000.
            super(millisInFuture * 1000, 1000 * countDownInterval);
            this.seconds = millisInFuture;
        }

        @Override
        public void onFinish() {
            //倒计时结束

            tvRegistercode.setText("重新发送");
            // Re-enables the button and restores the active style for the current "isday" setting,
            // the reverse of the grey style set when the countdown began.
            tvRegistercode.setEnabled(true);
            android.content.SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
            if (mySharedPreferences.getString("isday", "0").equals("0")) {
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcornerday);
                tvRegistercode.setTextColor(getResources().getColor(R.color.dialogblue));

            } else {
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcorner);
                tvRegistercode.setTextColor(getResources().getColor(R.color.white));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval调用
            tvRegistercode.setText((seconds) + "秒");
            // Decremented after display, so the first tick shows the starting count (60秒) and the
            // next one 59秒.
            seconds--;
        }
    }


}
