/*
 * Login screen that signs in either with phone and password or through QQ or WeChat authorization
 * via the Umeng share API. In both cases the server's uid is written to the "login" preferences
 * file. The activity then closes, or it opens the order import or phone binding screen next. A
 * password login also registers the JPush registration id for that uid. Third-party sign-in is a
 * chain: a click starts doOauthVerify with umAuthListener, its success asks for profile data
 * through umAuthListener2, and that calls thirdlogin. onActivityResult must pass results back to
 * the Umeng API for this chain to finish. The emoji helpers clean the third-party nickname before
 * it is sent.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.ivLoginbackground)
    ImageView ivLoginbackground;
    @Bind(R.id.tvLoginregister)
    TextView tvLoginregister;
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
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.tvLoginforget)
    TextView tvLoginforget;
    @Bind(R.id.ivLoginback)
    ImageView ivLoginback;
    @Bind(R.id.ivLoginqq)
    ImageView ivLoginqq;
    @Bind(R.id.ivLoginwechat)
    ImageView ivLoginwechat;
    /**
     * Created anew on each login() call and dismissed only by that call's response or error
     * callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set when a third-party icon is clicked. onActivityResult creates it if it is still null, for
     * example when the activity was recreated before the result came back.
     */
    UMShareAPI mShareAPI;
    /**
     * Read from the launching intent in doMainJob, with 1 as the default. 1 means just close after
     * login; any other value opens OrderimportActivity after a password login or a returning
     * third-party login.
     */
    private int daoru;
    /**
     * Chooses the theme from the stored "isday" preference before the layout id is returned, since
     * a theme has to be set before the layout is inflated. A missing key reads as "0" and gives
     * DeliveryActivity1; any other stored value gives DeliveryActivity2.
     */
    @Override
    public int setLayoutId() {
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String twelve = sharedPreferences.getString("isday", "0");
        if (twelve.equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.login;
    }



    @Override
    protected void doMainJob() {
        super.doMainJob();
        // Read here rather than when the field is declared, because getIntent is only meaningful
        // once the activity has been created.
        daoru = getIntent().getIntExtra("daoru", 1);
        // rlEncyclopedia is not one of the bound fields, so it is looked up by hand. It closes the
        // screen with the same slide-out animation that the back key and the back icon use.
        RelativeLayout rlEncyclopedia = (RelativeLayout) findViewById(R.id.rlEncyclopedia);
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
        // The background is set again on every resume, not only once in onCreate.
        initBackground(ivLoginbackground);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key closes the screen. Repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(this);
        }
        // Gives the QQ error handler the request code and umAuthListener before the general result
        // dispatch, so QQ's result can reach the auth listeners.
        mShareAPI.HandleQQError(LoginActivity.this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the generated ViewBinder. Nothing may
        // use those fields before this line runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tvLogin, R.id.tvLoginregister, R.id.tvLoginforget, R.id.ivLoginback, R.id.ivLoginqq, R.id.ivLoginwechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // Both fields are trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                if (!etLoginfirsticon.getText().toString().trim().equals("") && !etLoginsecendicon.getText().toString().trim().equals("")) {
                    login();
                } else {
                    Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvLoginregister:
                Intent in_register = new Intent();
                in_register.setClass(this, RegisterActivity.class);
                startActivity(in_register);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                // Register closes the login screen after starting RegisterActivity, while
                // forgot-password leaves it open below ForgetpsdActivity.
                finish();
                break;
            case R.id.ivLoginback:
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
                break;
            case R.id.tvLoginforget:
                Intent in_forget = new Intent();
                in_forget.setClass(this, ForgetpsdActivity.class);
                startActivity(in_forget);
                overridePendingTransition(R.anim.left_in, R.anim.mainmenu_old_out);
                break;
            case R.id.ivLoginqq:
                // The API instance is fetched again on each click and stored, because
                // umAuthListener later reads mShareAPI to ask for the profile.
                mShareAPI = UMShareAPI.get(this);
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.ivLoginwechat:
                mShareAPI = UMShareAPI.get(this);
                SHARE_MEDIA platform1 = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(this, platform1, umAuthListener);
                break;
        }
    }

    public void login() {
        // The dialog can be cancelled by tapping outside it or with back. That only hides it: the
        // request keeps running and its callback still finishes the activity.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.onCreateView();
        loadingDialog.setUiBeforShow();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // The token is the MD5 of this same millisecond timestamp followed by Constant.MD5STRING,
        // so the two params have to come from one value. The password is sent as the MD5 of its
        // trimmed text, never as plain text.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/login";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(LoginActivity.this))
                .addParams("phone", etLoginfirsticon.getText().toString().trim())
                .addParams("password", BaseUtils.getMD5(etLoginsecendicon.getText().toString().trim()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        BaseUtils.showNetexception(e.toString(), LoginActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a success of exactly the string "1" counts as a login. Any
                            // other value shows the server's "reason". A missing key or reply text
                            // that is not JSON goes to the catch block.
                            if (jsonObject.getString("success").equals("1")) {
                                String uid = jsonObject.getJSONObject("result").getString("uid");
                                SharedPreferences mySharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                editor.putString("uid", uid);
                                editor.commit();
                                // Registration for push is started here but not waited for. The
                                // activity finishes straight after, whatever pushLink's response
                                // turns out to be.
                                pushLink(uid);
                                if (daoru == 1) {
                                    finish();
                                } else {
                                    finish();
                                    Intent in = new Intent();
                                    in.setClass(LoginActivity.this, OrderimportActivity.class);
                                    startActivity(in);
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                            }
                            // Reached on success and on a refused login, so the dialog is closed
                            // in both cases. The JSON error path closes it separately.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    /**
     * Sends the uid with the JPush registration id and the same timestamp and token pair that
     * login uses, so the server can push messages to this device. Errors and the reply's content
     * are ignored.
     */
    public void pushLink(String uid) {//推送服务
        JPushInterface.getRegistrationID(this);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/User/pushLink";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(LoginActivity.this))
                .addParams("registration_id", JPushInterface.getRegistrationID(this))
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
                            jsonObject.getString("success").equals("1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns a hex code wrapped in one leading and one trailing character into text. For example
     * "<41>" gives code "41" and so "A". A code of six or more characters is split on "_" and its
     * two halves are joined: "<0041_0042>" gives "AB". A shorter code with "_" in it, such as
     * "<41_42>", fails in parseInt with a NumberFormatException.
     */
    private static String convertUnicode(final String emo) {
        char[] chars;
        String emoji;
        String code = emo.substring(1,emo.length()-1) ;
        if(code.length() < 6) {
            // 单字
            char[] tChars = Character.toChars(Integer.parseInt(code, 16));
            emoji = new String(tChars);
        }else {
            // 双字
            String[] codes = code.split("_");
            char[] tChars1 = Character.toChars(Integer.parseInt(codes[0], 16));
            char[] tChars2 = Character.toChars(Integer.parseInt(codes[1], 16));
            chars = new char[tChars1.length + tChars2.length];
            for (int i = 0;i < tChars1.length;i++) chars[i] = tChars1[i];
            for (int i = tChars1.length;i < chars.length;i++) chars[i] = tChars2[i - tChars1.length];
            emoji = new String(chars);
        }
        return emoji;
    }
    /**
     * Sends the third-party open id, the account type ("qq" or "wechat"), the avatar URL and the
     * nickname after filterEmoji to the server. It does this with the same timestamp and token
     * signing as login, but without a loading dialog.
     */
    public void thirdlogin(String open_id, String user_type, String user_name, String avatar_url) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = Constant.URL + "Api/Thirdlogin/login";
        OkHttpUtils.post()
                .url(url)
                .addParams("timestamp", timestamp)
                .addParams("token", BaseUtils.getMD5(timestamp + Constant.MD5STRING))
                .addParams("client_id", BaseUtils.getMyUUID(LoginActivity.this))
                .addParams("open_id", open_id)
                .addParams("user_type", user_type)
                .addParams("user_name", filterEmoji(user_name))
                .addParams("avatar_url", avatar_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BaseUtils.showNetexception(e.toString(), LoginActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "result" is read as a string before success is checked, so a reply
                            // without it goes to the catch block even when it reports a failure.
                            String result = jsonObject.getString("result");
                            if (jsonObject.getString("success").equals("0")) {
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject jsonObject1 = new JSONObject(result);
                                String id = jsonObject1.getString("uid");
                                // An "old" account is logged in straight away and follows the same
                                // daoru rule as a password login. Any other value stores the uid
                                // too, but always opens BindingphoneActivity with the id and
                                // ignores daoru.
                                if (jsonObject1.getString("is_new").equals("old")) {
                                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    editor.putString("uid", id);
                                    editor.commit();
                                    if (daoru == 1) {
                                        finish();
                                    } else {
                                        finish();
                                        Intent in = new Intent();
                                        in.setClass(LoginActivity.this, OrderimportActivity.class);
                                        startActivity(in);
                                    }
                                } else {
                                    SharedPreferences mySharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    editor.putString("uid", id);
                                    editor.commit();
                                    finish();
                                    Intent in = new Intent();
                                    in.setClass(LoginActivity.this, BindingphoneActivity.class);
                                    in.putExtra("id", id);
                                    startActivity(in);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * First step of third-party sign-in. Once authorization completes it asks for the user's
     * profile on the same platform, with the result handled by umAuthListener2. Errors and
     * cancellation here do nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener2);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    private UMAuthListener umAuthListener2 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Chooses the account type from the platform's toString: "QQ" maps to "qq", and
            // "WECHAT" or "WEIXIN" map to "wechat". Any other platform completes without making a
            // login request.
            if (platform.toString().equals("QQ")) {
                // Both branches read the same map keys, "openid", "screen_name" and
                // "profile_image_url". A missing key gives null, which is then passed on to
                // thirdlogin.
                String open_id = data.get("openid");
                String user_type = "qq";
                String user_name = data.get("screen_name");
                String avatar_url = data.get("profile_image_url");
                thirdlogin(open_id, user_type, user_name, avatar_url);
            } else if (platform.toString().equals("WECHAT")||platform.toString().equals("WEIXIN")) {
                String open_id = data.get("openid");
                String user_type = "wechat";
                String user_name = data.get("screen_name");
                String avatar_url = data.get("profile_image_url");
                thirdlogin(open_id, user_type, user_name, avatar_url);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellation at the profile step show the same retry message, so the user
            // cannot tell the two apart.
            Toast.makeText(getApplicationContext(), "登录失败，请尝试重新登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录失败，请尝试重新登录", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 检测是否含有isOrdinaryCharacter判定为普通字符的字符
     */
    public static boolean containsOrdinaryCharacter(String source) {
        // Stops at the first matching char, so only a string made wholly of rejected chars returns
        // false. "" also returns false, and a null source throws a NullPointerException at
        // length().
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isOrdinaryCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }
    // 返回true表示是要保留的普通字符（非emoji）
    private static boolean isOrdinaryCharacter(char codePoint) {
        // The test looks at single UTF-16 chars. Surrogates (0xD800 to 0xDFFF) fall outside every
        // range, so characters above 0xFFFF, such as most emoji, are rejected one half at a time.
        // So are most control characters below 0x20 apart from tab, newline and carriage return,
        // and also 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));}

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static String filterEmoji(String source) {
        // Returns "" when no char is kept, including for "". Otherwise it keeps the allowed chars
        // in their order, and returns the same source object if nothing was removed. For example
        // "ab" followed by a surrogate pair gives "ab", since both halves of the pair are dropped.
        if (containsOrdinaryCharacter(source)) {
            StringBuilder buf = null;

            int len = source.length();

            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);

                if (isOrdinaryCharacter(codePoint)) {
                    if (buf == null) {
                        // The builder is created only when the first kept char is found, and sized
                        // to the full input so it never grows.
                        buf = new StringBuilder(source.length());
                    }

                    buf.append(codePoint);
                }
            }

            if (buf == null) {
                return source;
            } else {
                if (buf.length() == len) {
                    return source;
                } else {
                    return buf.toString();
                }
            }
        }
        else {
            return "";
        }
    }
}
