/*
 * Robolectric tests that drive the account screens by view id through Host, whose reported lines,
 * toasts among them, collect in out. Each outcome is checked on screen, in the "login" shared
 * preferences and, where it matters, against the backend through synchronous posts. The static
 * helpers here (post, code, newPhone, newUser, home, prefs, canLogIn) are reused by ProfileTest.
 * Fresh phone numbers keep repeated registrations apart, and the identity property is cleared
 * after each test.
 */
package com.dorrezo.kuaidi.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.dorrezo.kuaidi.mainpage.BindingphoneActivity;
import com.dorrezo.kuaidi.mainpage.ChangepsdActivity;
import com.dorrezo.kuaidi.mainpage.ForgetpsdActivity;
import com.dorrezo.kuaidi.mainpage.LoginActivity;
import com.dorrezo.kuaidi.mainpage.OrderimportActivity;
import com.dorrezo.kuaidi.mainpage.RegisterActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, third-party sign-in and phone binding, register, reset and change the password, log out, clear the cache. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Every line Host reports lands here in order; toasts start with "toast: ".
     */
    final List<String> out = new ArrayList<>();
    final Host h = new Host(out::add);

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @After
    public void clearIdentity() {
        // Some tests set the third-party identity through this property, and clearing it keeps one
        // test's sign-in from reaching the next.
        System.clearProperty("umeng.identity");
    }

    /** A signed form post to the stand-in backend, answered synchronously. */
    static JSONObject post(String api, String... kv) throws Exception {
        // kv alternates parameter names and values. The answer is parsed as JSON, so a non-JSON
        // body throws.
        return new JSONObject(Host.api(api, kv));
    }

    /** The last SMS code the backend sent to phone. */
    static String code(String phone) {
        // Reads the backend log under its own lock and keeps the last matching line, taking its
        // final six characters as the code. The result is null if no SMS went to phone.
        String c = null;
        synchronized (Host.backendLog) {
            for (String l : Host.backendLog) if (l.startsWith("SMS to " + phone + ": code ")) c = l.substring(l.length() - 6);
        }
        return c;
    }

    static String newPhone() {
        // The prefix is 137 plus eight digits from the microsecond clock, zero-padded to always
        // give 11 digits. For example, nanoTime 123456789012345 gives 123456789012 µs, which mod
        // 10^8 is 56789012, giving 13756789012.
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /** Registers a new account with password 123456 on the backend: {phone, uid}. */
    static String[] newUser() throws Exception {
        String phone = newPhone();
        // The SMS must be requested first so that code(phone) has a line to find.
        post("Api/User/sendSms", "phone", phone);
        JSONObject r = post("Api/User/register", "phone", phone, "password", BaseUtils.getMD5("123456"), "code", code(phone));
        return new String[]{phone, r.getJSONObject("result").getString("uid")};
    }

    /** The program's start: the welcome screen, then the home screen and its permission request. */
    static void home(Host h) {
        // A null name starts the program's first screen. The wait covers the welcome screen before
        // the home screen's permission request is answered.
        h.launch((String) null);
        h.waitMs(1600);
        h.grant("READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE");
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This "login" file is where the screens keep uid and phone.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    static boolean canLogIn(String phone, String password) throws Exception {
        // True only when the backend's success field is "1".
        return post("Api/User/login", "phone", phone, "password", BaseUtils.getMD5(password)).getString("success").equals("1");
    }

    private String lastToast() {
        String t = null;
        // Keeps the last toast seen, without its seven-character "toast: " prefix; null if there
        // was none.
        for (String l : out) if (l.startsWith("toast: ")) t = l.substring(7);
        return t;
    }

    private String text(String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    @Test
    public void logInFromTheHomeScreen() {
        home(h);
        h.tap("tvMainlogin");
        h.type("etLoginfirsticon", "13900000001");
        h.type("etLoginsecendicon", "123456");
        h.tap("tvLogin");
        assertEquals("NewmainActivity", h.activity().getClass().getSimpleName());
        assertEquals("1", prefs().getString("uid", ""));
        assertEquals("小明", text("tvMainnumber"));
    }

    @Test
    public void emptyOrWrongCredentialsAreRefusedAndImportLoginGoesOn() {
        h.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("daoru", 2));
        h.type("etLoginfirsticon", "13900000001");
        // A blank password and then a wrong one are both refused, and neither leaves a uid. The
        // intent's daoru value of 2 then sends the correct login on to OrderimportActivity.
        h.type("etLoginsecendicon", "  ");
        h.tap("tvLogin");
        h.type("etLoginsecendicon", "1234567");
        h.tap("tvLogin");
        assertTrue(out.toString(), out.contains("toast: 账号或密码不能为空") && out.contains("toast: 账号或密码错误"));
        assertEquals("", prefs().getString("uid", ""));
        h.type("etLoginsecendicon", "123456");
        h.tap("tvLogin");
        assertTrue(h.activity() instanceof OrderimportActivity);
    }

    @Test
    public void qqSignInOfAKnownUser() {
        // The identity's openid belongs to the backend's user 4, so the login screen stores uid 4
        // and closes without asking for a phone.
        System.setProperty("umeng.identity", "openid=qq-openid-0004,screen_name=QQ用户,profile_image_url=");
        h.launch("LoginActivity");
        h.tap("ivLoginqq");
        assertFalse(h.running());
        assertEquals("4", prefs().getString("uid", ""));
    }

    @Test
    public void weChatSignInOfANewUserBindsAPhone() throws Exception {
        // A fresh openid and phone make a new account. It is stored at once, and the binding
        // screen must receive the same uid as its "id" extra.
        String openid = "wx-" + System.nanoTime(), phone = newPhone();
        System.setProperty("umeng.identity", "openid=" + openid + ",screen_name=微信用户,profile_image_url=");
        h.launch("LoginActivity");
        h.tap("ivLoginwechat");
        assertTrue(h.activity() instanceof BindingphoneActivity);
        String uid = prefs().getString("uid", "");
        assertEquals(uid, h.activity().getIntent().getStringExtra("id"));
        h.type("etRegisterfirsticon", phone);
        h.tap("tvRegistercode");
        // Picks whichever of two codes differs from the one sent, so this first attempt is sure to
        // be refused.
        h.type("etRegistersecendiconcode", "000000".equals(code(phone)) ? "111111" : "000000");
        h.tap("tvRegister");
        assertTrue(out.toString(), out.contains("toast: 验证码错误"));
        h.type("etRegistersecendiconcode", code(phone));
        h.tap("tvRegister");
        assertFalse(h.running());
        assertEquals(uid, prefs().getString("uid", ""));
        // After binding, the screen closes, the uid is unchanged and the backend's record carries
        // the bound phone.
        assertEquals(phone, post("Api/User/newinfo", "uid", uid).getJSONObject("result").getString("phone"));
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        String phone = newPhone();
        home(h);
        h.tap("tvMainregister");
        h.type("etRegisterfirsticon", phone);
        h.type("etRegistersecendicon", "abc_123");
        h.tap("tvRegistercode");
        h.type("etRegistersecendiconcode", code(phone));
        h.tap("tvRegister");
        assertTrue(out.contains("toast: 注册成功!"));
        assertEquals("NewmainActivity", h.activity().getClass().getSimpleName());
        assertFalse(prefs().getString("uid", "").isEmpty());
        assertTrue(canLogIn(phone, "abc_123"));
    }

    @Test
    public void registerChecksItsFieldsAndTheCode() throws Exception {
        h.launch("RegisterActivity");
        // Each row is phone, password, code and the expected toast. The rows walk the checks in
        // order; for example, a ten-digit phone stops at the format check before the password is
        // looked at.
        String[][] cases = {{"", "", "", "号码不能为空"}, {"1390000000", "", "", "号码格式不正确"},
                {"13711112222", "abc-12", "", "密码必须为数字、字母、下划线，长度在6-12位之间"}, {"13711112222", " ", "", "密码不能为空"},
                {"13711112222", "12345", "", "密码不能小于6位"}, {"13711112222", "123456", "", "请输入验证码"},
                {"13711112222", "123456", "000000", "验证码错误"}};
        for (String[] c : cases) {
            h.type("etRegisterfirsticon", c[0]);
            h.type("etRegistersecendicon", c[1]);
            h.type("etRegistersecendiconcode", c[2]);
            // Clearing out before each tap makes lastToast report only that tap's message.
            out.clear();
            h.tap("tvRegister");
            assertEquals(c[3], lastToast());
        }
    }

    @Test
    public void smsCodeButtonCountsDownAMinute() {
        h.launch("ForgetpsdActivity");
        h.tap("tvRegistercode");
        assertTrue(out.contains("toast: 号码不能为空"));
        h.type("etForgetpsdfirsticon", newPhone());
        h.tap("tvRegistercode");
        TextView code = (TextView) h.find("tvRegistercode");
        assertFalse(code.isEnabled());
        // 60 or 59 allows one tick to have passed already. After 30 more seconds the label reads
        // 30 or 29, and after 61 seconds in all the button is enabled again with the resend text.
        assertTrue(code.getText().toString(), code.getText().toString().matches("(60|59)秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(code.getText().toString(), code.getText().toString().matches("(30|29)秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = newUser()[0];
        h.launch("LoginActivity");
        h.tap("tvLoginforget");
        assertTrue(h.activity() instanceof ForgetpsdActivity);
        h.type("etForgetpsdfirsticon", phone);
        h.tap("tvRegistercode");
        h.type("etForgetpsdsecendiconcode", code(phone));
        h.type("etForgetpsdsecendicon", "new_1");
        h.type("etForgetpsdsecendicon2", "new_1");
        h.tap("tvRegister");
        // new_1 has five characters, below the six-to-twelve length the toast states. A mismatched
        // repeat is refused next, and only matching passwords succeed and return to the login
        // screen.
        assertTrue(out.contains("toast: 密码必须为数字、字母、下划线，长度在6-12位之间"));
        h.type("etForgetpsdsecendicon", "new_123");
        h.type("etForgetpsdsecendicon2", "new_124");
        h.tap("tvRegister");
        assertTrue(out.contains("toast: 两次输入密码不相同"));
        h.type("etForgetpsdsecendicon2", "new_123");
        h.tap("tvRegister");
        assertTrue(out.contains("toast: 修改成功!"));
        assertTrue(h.activity() instanceof LoginActivity);
        assertTrue(canLogIn(phone, "new_123"));
    }

    @Test
    public void changePasswordFromTheSettings() throws Exception {
        String[] u = newUser();
        h.launch("PersonaloptionsActivity");
        h.tap("tvPersonaloptionmodifypsd");
        // Without a stored uid the settings screen refuses. Committing the new user's uid makes
        // the same tap open ChangepsdActivity.
        assertTrue(out.contains("toast: 请登录!"));
        prefs().edit().putString("uid", u[1]).commit();
        h.tap("tvPersonaloptionmodifypsd");
        assertTrue(h.activity() instanceof ChangepsdActivity);
        h.type("etLoginfirsticon", "654321");
        h.type("etLoginsecendicon", "abc123");
        h.type("etLoginsecendicon2", "abc12");
        h.tap("tvLogin");
        h.type("etLoginsecendicon2", "abc124");
        h.tap("tvLogin");
        h.type("etLoginsecendicon2", "abc123");
        h.tap("tvLogin");
        // Three refusals come in turn: the new password under six characters, then the mismatched
        // repeat, then the wrong old password once the new ones agree.
        assertTrue(out.toString(), out.contains("toast: 新密码不能小于6位") && out.contains("toast: 两次密码不相同") && out.contains("toast: 原密码错误"));
        h.type("etLoginfirsticon", "123456");
        h.tap("tvLogin");
        assertTrue(out.contains("toast: 修改成功"));
        assertFalse(h.activity() instanceof ChangepsdActivity);
        assertTrue(canLogIn(u[0], "abc123"));
    }

    @Test
    public void logOutClearsUidPhoneAndCookiesOnly() {
        h.launch("PersonaloptionsActivity");
        h.tap("tvPersonaloptionsure");
        assertTrue(out.contains("toast: 请先登录"));
        // isday stands for any other key. Logout must set uid and phone to empty strings rather
        // than remove them, leave isday at "1" and drop the cookies for Constant.URL.
        prefs().edit().putString("uid", "1").putString("phone", "13900000001").putString("isday", "1").commit();
        CookieManager.getInstance().setCookie(Constant.URL, "a=b");
        h.tap("tvPersonaloptionsure");
        assertTrue(out.contains("toast: 退出成功"));
        assertFalse(h.running());
        assertEquals("", prefs().getString("uid", null));
        assertEquals("", prefs().getString("phone", null));
        assertEquals("1", prefs().getString("isday", null));
        assertNull(CookieManager.getInstance().getCookie(Constant.URL));
    }

    @Test
    public void clearTheCache() throws Exception {
        home(h);
        // One file goes in a subfolder and one at the top of Constant.PATH. Clearing must leave
        // that folder with no entries at all, subfolder included.
        File dir = new File(Constant.PATH, "wallpager");
        dir.mkdirs();
        assertTrue(new File(dir, "1.jpg").createNewFile() && new File(Constant.PATH, "welcome.png").createNewFile());
        // tvTen leads from the home screen to the settings, where the clear entry lives.
        h.tap("tvTen");
        h.tap("tvPersonaloptionClear");
        assertTrue(out.contains("toast: 成功!"));
        assertEquals(0, new File(Constant.PATH).list().length);
    }
}
