/*
 * Runs the forgot-password screen, where the user enters a phone number, asks for an SMS code,
 * then submits a new password twice along with the code. Clicks from the three bound controls all
 * go to onClick, which checks the inputs and then calls getSendsms or resetPwd. Both requests post
 * a timestamp, an MD5 token of that timestamp plus Constant.MD5STRING, and a client id, and each
 * shows a loading dialog that its callbacks dismiss. Asking for a code also starts
 * MyCountDownTimer, which keeps the code button disabled for sixty seconds, and onDestroy cancels
 * it. The "isday" value in the "login" preferences picks the theme and the code button's colors.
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
 * 忘记密码页
 */
public class ForgetpsdActivity extends BaseActivity {
    @Bind(R.id.ivForgetpsdbackground)
    ImageView ivForgetpsdbackground;//背景
    @Bind(R.id.rlForgetpsdtitle)
    RelativeLayout rlForgetpsdtitle;//头部

    @Bind(R.id.ivForgetpsdfirsticon)
    ImageView ivForgetpsdfirsticon;
    @Bind(R.id.etForgetpsdfirsticon)
    EditText etForgetpsdfirsticon;//手机
    @Bind(R.id.rlForgetpsdnumber)
    RelativeLayout rlForgetpsdnumber;//手机输入区域

    @Bind(R.id.ivForgetpsdsecendicon)
    ImageView ivForgetpsdsecendicon;
    @Bind(R.id.etForgetpsdsecendicon)
    EditText etForgetpsdsecendicon;//密码
    @Bind(R.id.rlForgetpsdpsd)
    RelativeLayout rlForgetpsdpsd;//密码输入区域

    @Bind(R.id.ivForgetpsdsecendicon2)
    ImageView ivForgetpsdsecendicon2;
    @Bind(R.id.etForgetpsdsecendicon2)
    EditText etForgetpsdsecendicon2;//再次输入密码
    @Bind(R.id.rlForgetpsdpsd2)
    RelativeLayout rlForgetpsdpsd2;//再次输入密码输入区域

    @Bind(R.id.ivForgetpsdsecendiconcode)
    ImageView ivForgetpsdsecendiconcode;
    @Bind(R.id.etForgetpsdsecendiconcode)
    EditText etForgetpsdsecendiconcode;//验证码
    @Bind(R.id.rlForgetpsdcode)
    RelativeLayout rlForgetpsdcode;//验证码输入框

    @Bind(R.id.tvRegistercode)
    TextView tvRegistercode;//获取验证码
    @Bind(R.id.tvRegister)
    TextView tvRegister;//提交
    @Bind(R.id.ivForgetpadback)
    ImageView ivForgetpadback;//返回
    /**
     * Each request creates a new dialog here, and its callbacks dismiss whichever dialog this
     * field holds at the moment they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set on each code request and kept here so onDestroy can cancel a countdown that is still
     * running.
     */
    private  MyCountDownTimer timer;

    @Override
    public int setLayoutId() {
        // A missing "isday" value reads as "0", so the DeliveryActivity1 theme is the default.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String isdaystring = sp.getString("isday", "0");
        //判断当前状态,选择其中一个,都需要在这个界面进行配置
        if (isdaystring.equals("0")) {
            //夜间代码
            setTheme(R.style.DeliveryActivity1);
        } else {
            //日间代码
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.forgetpsd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the background is applied again whenever
        // the page comes back to the front.
        initBackground(ivForgetpsdbackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes after super.onCreate because every bound view is required and must already
        // be present in the inflated layout.
        super.onCreate(savedInstanceState);
        //注册ButterKnife
        ButterKnife.bind(this);

        //点击关闭页面
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
        rlEncyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ForgetpsdActivity.this.overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键关闭页面并播放退出动画
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press is handled here, and held-key repeats with a repeat count above
            // zero fall through to super. Returning true consumes the press so the default back
            // handling does not also run.
            ForgetpsdActivity.this.finish();
            ForgetpsdActivity.this.overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivForgetpadback, R.id.tvRegistercode, R.id.tvRegister})
    public void onClick(View view) {
        // Dispatches on view id; all three ids reach this method through the bindings.
        switch (view.getId()) {
            case R.id.ivForgetpadback:
                ForgetpsdActivity.this.finish();
                ForgetpsdActivity.this.overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvRegistercode://发送验证码
                // sing stays true only if the phone number is non-empty and passes
                // BaseUtils.isMobileNO1. Either failure shows one toast and skips the request.
                boolean sing = true;
                if (StringUtils.isEmpty(etForgetpsdfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码不能为空", false);
                    sing = false;
                } else {
                    if (!BaseUtils.isMobileNO1(etForgetpsdfirsticon.getText().toString())) {
                        ToastUtil.doToast(this, "号码格式不正确", false);
                        sing = false;

                    }
                }
                if (sing) {
                    getSendsms();//发送验证码
                    // Both arguments are in seconds, so this counts 60 seconds in one-second
                    // ticks. The request and the countdown start together, whatever the SMS reply
                    // later says.
                    timer = new MyCountDownTimer(60, 1);
                    timer.start();
                    // Keeping the button disabled stops a second timer from being created until
                    // onFinish enables it again.
                    tvRegistercode.setEnabled(false);//设置不能点击
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    String isdaystring = sp.getString("isday", "0");
                    //判断当前状态,选择其中一个,都需要在这个界面进行配置
                    if (isdaystring.equals("0")) {
                        //夜间代码
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray_day);
                        tvRegistercode.setTextColor(getResources().getColor(R.color.clclcl));
                    } else {
                        //日间代码
                        tvRegistercode.setBackgroundResource(R.drawable.checkcodegray);
                        tvRegistercode.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                break;
            case R.id.tvRegister://提交新密码
                // Checks run in order and stop at the first failure: phone empty, phone format,
                // confirmation empty, password empty, then the format and 6–12 length of each
                // entry, and only then whether the two match. For example "abc123" and "abc124"
                // pass every earlier check and end at the mismatch toast.
                if (StringUtils.isEmpty(etForgetpsdfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码不能为空", false);
                } else if (!BaseUtils.isMobileNO1(etForgetpsdfirsticon.getText().toString())) {
                    ToastUtil.doToast(this, "号码格式不正确", false);
                } else if(etForgetpsdsecendicon2.getText().toString().equals("")){
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }else if(etForgetpsdsecendicon.getText().toString().equals("")){
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }else if(!BaseUtils.isPassword(etForgetpsdsecendicon.getText().toString())||etForgetpsdsecendicon.getText().toString().length()<6||etForgetpsdsecendicon.getText().toString().length()>12){
                    Toast.makeText(this, "密码必须为数字、字母、下划线，长度在6-12位之间", Toast.LENGTH_SHORT).show();
                }else if(!BaseUtils.isPassword(etForgetpsdsecendicon2.getText().toString())||etForgetpsdsecendicon2.getText().toString().length()<6||etForgetpsdsecendicon2.getText().toString().length()>12){
                    Toast.makeText(this, "密码必须为数字、字母、下划线，长度在6-12位之间", Toast.LENGTH_SHORT).show();
                }else if(etForgetpsdsecendicon2.getText().toString().equals(etForgetpsdsecendicon.getText().toString())){//密码不为空,并再次输入的密码和上次输入的密码一致
                    resetPwd();
                }else {
                    Toast.makeText(this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //获取短信验证码
    public void getSendsms() {
        // Each call builds a new cancelable dialog. Tapping outside closes it, but nothing here
        // stops the request.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this timestamp joined to Constant.MD5STRING, so both parameters
        // must be built from the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/sendSms";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("phone",etForgetpsdfirsticon.getText().toString().trim() )//手机号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request leaves the page open, and the countdown already running
                        // keeps the code button disabled until it ends.
                        Toast.makeText(ForgetpsdActivity.this,"请稍候重试",0).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // sendSms nests the flag under "result". Only "0" is reported, any
                            // other value shows nothing, and a missing key throws into the catch
                            // below.
                            JSONObject result = js.getJSONObject("result");
                            String success = result.getString("success");
                            if (success.equals("0")) {
                                Toast.makeText(ForgetpsdActivity.this, "暂时无法获取验证码", Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();//关闭网络加载
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key lands here. The dialog still closes,
                            // but no message is shown.
                            e.printStackTrace();
                            loadingDialog.dismiss();//关闭网络加载
                        }
                    }
                });
    }

    //重置密码
    public void resetPwd() {
        etForgetpsdsecendicon.getText().toString().trim();

        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/resetpwd";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(this))
                .addParams("phone",etForgetpsdfirsticon.getText().toString().trim() )//手机号
                .addParams("code",etForgetpsdsecendiconcode.getText().toString().trim())
                .addParams("password",BaseUtils.getMD5(etForgetpsdsecendicon.getText().toString().trim()) )//密码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the page closes, so the user has to reopen it to try
                        // again.
                        Toast.makeText(ForgetpsdActivity.this,"请稍候重试",0).show();
                        loadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // Unlike sendSms, this flag is read at the top level of the reply.
                            // Only "1" counts as success and finishes the page; any other value
                            // keeps the entries for another try.
                            String success=js.getString("success");
                            if(success.equals("1")){
                                Toast.makeText(ForgetpsdActivity.this,"修改成功!",0).show();
                                finish();
                            }else{
                                Toast.makeText(ForgetpsdActivity.this,"修改失败!",0).show();
                            }
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // A reply that can't be parsed is handled like a network error: toast,
                            // close the dialog and finish.
                            Toast.makeText(ForgetpsdActivity.this,"请稍候重试",0).show();
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            finish();
                        }
                    }
                });
    }
    //发送短信验证码的倒计时
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Remaining seconds shown on the button, counted down by onTick on its own rather than
         * taken from the value passed to onTick.
         */
        private long seconds;

        public long getSeconds() {
            return seconds;
        }

//        传入的时间以秒为单位，转化成毫秒
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // With (60, 1) this passes 60000 ms in total and a 1000 ms interval.
            super(millisInFuture * 1000, 1000 * countDownInterval);

//            记录剩余秒数，在onTick()方法中显示
            this.seconds = millisInFuture;
        }

        //倒计时一结束，就会调用这个方法
        @Override
        public void onFinish() {
            // When the countdown ends, the button reads "重新发送" and is clickable again. Its colors
            // are chosen by the same "isday" rule as the theme.
            tvRegistercode.setText("重新发送");
            tvRegistercode.setEnabled(true);//设置能点击
            SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
            String isdaystring = sp.getString("isday", "0");
            //判断当前状态,选择其中一个,都需要在这个界面进行配置
            if (isdaystring.equals("0")) {
                //夜间代码
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcornerday);
                tvRegistercode.setTextColor(getResources().getColor(R.color.dialogblue));
            } else {
                //日间代码
                tvRegistercode.setBackgroundResource(R.drawable.surebackgroundcorner);
                tvRegistercode.setTextColor(getResources().getColor(R.color.white));
            }

        }

        //每隔一个间隔调用一次，显示剩余秒数
        @Override
        public void onTick(long millUntilFinished) {
            // Shows the value and then decrements it, so the first tick reads 60秒 and each later
            // tick one less. The label depends on how many ticks have run, not on
            // millUntilFinished.
            tvRegistercode.setText(seconds + "秒");
            seconds--;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still running so onTick and onFinish no longer update the button
        // after the page is destroyed.
        if (timer!= null)
            timer.cancel();
    }
}
