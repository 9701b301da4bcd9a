/*
 * Robolectric tests walk the app's start and its two home screens through Host, with a shared
 * backend started once per class. System properties set before a launch change what the backend
 * answers, such as a newer version or a new welcome picture. Each test that sets one clears it in
 * finally. The prefs files "first_pref" and "login" carry state across launches: the welcome
 * picture, the day or night choice and the uid. logSince slices the backend log from a mark taken
 * before an action, so only the calls that action caused are inspected.
 */
package com.dorrezo.kuaidi.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.AboutusActivity;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.mainpage.LoginActivity;
import com.dorrezo.kuaidi.mainpage.MainActivity;
import com.dorrezo.kuaidi.mainpage.MainmenuActivity;
import com.dorrezo.kuaidi.mainpage.MyexpressActivity;
import com.dorrezo.kuaidi.mainpage.MynewsActivity;
import com.dorrezo.kuaidi.mainpage.NewmainActivity;
import com.dorrezo.kuaidi.mainpage.PackagemilesActivity;
import com.dorrezo.kuaidi.mainpage.SearchexpressActivity;
import com.dorrezo.kuaidi.mainpage.SplashActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.CheckbanbenDialog;
import com.dorrezo.kuaidi.utils.viewutils.ClipboardDialog;
import com.dorrezo.kuaidi.utils.viewutils.CustomBaseDialog;
import com.dorrezo.kuaidi.utils.viewutils.ShareDialog;
import com.dorrezo.kuaidi.utils.viewutils.UpdateinfoDialog;
import com.dorrezo.kuaidi.utils.viewutils.UpdatelogDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, welcome picture, update check) and the two home screens with what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(Host h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    /** The home screen as SplashActivity opens it (no extras), with the permissions it asks for granted. */
    private static Host home(Host h) {
        // Grants the two permissions the home screen asks for on start, so later taps reach the
        // screen rather than a prompt.
        h.launch("NewmainActivity").grant("READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE");
        return h;
    }

    private static String logSince(int mark) {
        synchronized (Host.backendLog) {
            // Joins the tail of the log while holding its lock, since subList is only a view of
            // the live list.
            return String.join("\n", Host.backendLog.subList(mark, Host.backendLog.size()));
        }
    }

    private static int splashRes(Host h) {
        ImageView iv = (ImageView) h.find("ivSplash");
        // Gives 0 with no drawable, otherwise the resource the drawable came from. Any value other
        // than splash_default means a picture from file is shown.
        return iv.getDrawable() == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startGoesThroughSplashToHome() {
        // With no name, the launch starts at SplashActivity, as the next assertion checks.
        Host h = new Host().launch((String) null);
        assertTrue(h.activity() instanceof SplashActivity);
        // 1500 ms covers the splash delay before the home screen opens.
        h.waitMs(1500);
        assertTrue(h.activity() instanceof NewmainActivity);
        h.grant("READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE");
        assertNotNull(h.find("rlRoot1"));
        h.tap("rlRoot1");
        assertNull(h.find("rlRoot1"));
        // Dismissing the rlRoot1 overlay leaves a first-start stamp above 0 in first_pref.
        assertTrue(prefs("first_pref").getLong("stamp", 0) > 0);
    }

    @Test
    public void welcomePictureIsKeptOrReplacedByPicname() throws Exception {
        new File(Constant.PATH).mkdirs();
        new FileOutputStream(new File(Constant.PATH, "welcome_1.png")).close();
        // An existing file named as picname, marked downloaded with isFirstInsplash false, makes
        // the splash show the stored picture.
        prefs("first_pref").edit().putString("picname", "welcome_1.png").putBoolean("isdownloadcomplete", true)
                .putBoolean("isFirstInsplash", false).commit();
        int mark = Host.backendLog.size();
        Host h = new Host().launch((String) null);
        assertTrue(splashRes(h) != R.drawable.splash_default);
        h.waitMs(1500);
        h.grant("READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE");
        // No GET of the welcome folder since the mark means the kept picture was not fetched
        // again.
        assertFalse(logSince(mark).contains("GET /Uploads/welcome/"));
        // With this property set, the next start stores welcome_2.png as picname, downloads it to
        // a non-empty file and marks the download complete.
        System.setProperty("kuaidi.welcome", "welcome_2.png");
        try {
            h = new Host().launch((String) null);
            assertTrue(splashRes(h) != R.drawable.splash_default);
            assertEquals("welcome_2.png", prefs("first_pref").getString("picname", ""));
            h.waitMs(1500);
            assertTrue(new File(Constant.PATH, "welcome_2.png").length() > 0);
            assertTrue(prefs("first_pref").getBoolean("isdownloadcomplete", false));
        } finally {
            System.clearProperty("kuaidi.welcome");
        }
        // after an update (DownloadDialog sets isFirstInsplash) the bundled picture shows once
        prefs("first_pref").edit().putBoolean("isFirstInsplash", true).commit();
        // With isFirstInsplash true the splash shows the bundled picture.
        assertEquals(R.drawable.splash_default, splashRes(new Host().launch((String) null)));
    }

    @Test
    public void updateIsOfferedOnlyForAnotherVersion() {
        // A version other than the installed one makes the home screen offer an UpdatelogDialog
        // carrying the change log.
        System.setProperty("kuaidi.latest.version", "2.1.5");
        try {
            Host h = home(new Host());
            assertTrue(h.top() instanceof UpdatelogDialog);
            assertTrue(text(h, "tvOrderdialogtitle").startsWith("更新信息为：\n"));
            // Keeps the log after its fixed prefix, to compare with the about page's update
            // dialog.
            String log = text(h, "tvOrderdialogtitle").substring("更新信息为：\n".length());
            h.back();
            h.tap("ivNine");
            h.tap("rlPersonalbanben");
            assertTrue(h.top() instanceof UpdateinfoDialog);
            assertEquals("检测到新版本2.1.5是否下载更新?", text(h, "tvDialogtitle"));
            assertEquals(log, text(h, "etDialognickname"));
            h.tap("tvMoidfydialogcancel");
            assertTrue(h.top() instanceof AboutusActivity);
            System.clearProperty("kuaidi.latest.version");
            // With the property cleared the versions match, so only the CheckbanbenDialog appears.
            h.tap("rlPersonalbanben");
            // shown for 800 ms: it may be gone again when the host settles
            assertTrue(ShadowDialog.getLatestDialog() instanceof CheckbanbenDialog);
            // A fresh home with no newer version opens no update dialog.
            assertTrue(home(new Host()).top() instanceof NewmainActivity);
        } finally {
            System.clearProperty("kuaidi.latest.version");
        }
    }

    @Test
    public void aCopiedNumberIsOfferedForTrackingOnce() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", "您的快递单号:YT1000000002,请查收"));
        Host h = home(new Host());
        assertTrue(h.top() instanceof ClipboardDialog);
        // The clip holds a number inside other text, and the dialog quotes only YT1000000002.
        assertEquals("检测到你复制了一段单号YT1000000002,是否查询", text(h, "tvDialogdetails"));
        h.tap("tvChecknetdialogsure");
        assertTrue(h.activity() instanceof SearchexpressActivity);
        assertEquals("YT1000000002", text(h, "etSearchexpress"));
        h.back();
        assertTrue(h.top() instanceof NewmainActivity);
        cm.setPrimaryClip(ClipData.newPlainText("t", "取件码 12345"));
        // Leaving home and backing in makes the clipboard check run again. "取件码 12345" is not
        // offered, while the bare ZT1000000003 below is.
        h.tap("ivNine");
        h.back();
        assertTrue(h.top() instanceof NewmainActivity);
        cm.setPrimaryClip(ClipData.newPlainText("t", "ZT1000000003"));
        h.tap("ivNine");
        h.back();
        assertTrue(h.top() instanceof ClipboardDialog);
        h.tap("tvChecknetdialogcancel");
        assertTrue(h.top() instanceof NewmainActivity);
    }

    @Test
    public void aGuestIsSentToLoginAndAUserToTheScreen() {
        Host h = home(new Host());
        h.tap("rlRoot1");
        for (String id : new String[]{"ivOne", "tvOne", "ivTwo", "tvTwo", "ivThree", "tvThree", "ivFour", "tvFour", "ivFive",
                "tvFive", "ivSix", "tvSix", "llNewmainkuaiditousu", "ivMainicon", "rlMileagedetails", "rlRotate",
                "ivNewmaindelivery2", "rlNewmaindelivery", "ivSearchcouriernumbericon", "ivRightbutton1", "tvMainlogin"}) {
            // Each listed view sends a guest to LoginActivity; the id is the assertion message, so
            // a failure names the view.
            h.tap(id);
            assertTrue(id, h.activity() instanceof LoginActivity);
            h.back();
        }
        h.tap("ivLeftbutton");
        assertTrue(h.find("ivOne").getGlobalVisibleRect(new Rect()));
        assertNull(h.find("ivLeftbutton"));
        // With uid 1 stored, the same entries open their own screens. opens holds pairs of view id
        // and expected activity class.
        prefs("login").edit().putString("uid", "1").commit();
        Object[] opens = {"ivOne", MyexpressActivity.class, "rlRotate", PackagemilesActivity.class,
                "ivRightbutton1", MynewsActivity.class};
        for (int i = 0; i < opens.length; i += 2) {
            h.tap((String) opens[i]);
            assertEquals(opens[i + 1], h.activity().getClass());
            while (!(h.activity() instanceof NewmainActivity)) h.back();
        }
    }

    @Test
    public void mileageAndProfileShowOnResume() {
        prefs("login").edit().putString("uid", "1").commit();
        int mark = Host.backendLog.size();
        Host h = home(new Host());
        // Picks licheng from the getCount answer for uid 1 logged since the mark; for "... ->
        // {\"licheng\":\"120\"}" the group is 120.
        Matcher m = Pattern.compile("getCount \\{[^}]*uid=1[^}]*\\} -> .*\"licheng\":\"(\\d+)\"").matcher(logSince(mark));
        assertTrue(m.find());
        assertEquals(m.group(1), text(h, "tvMileage"));
        // Resuming the home screen also stores the profile's phone in the login prefs.
        assertEquals("13900000001", prefs("login").getString("phone", ""));
        assertEquals(prefs("login").getString("nickname", "?"), text(h, "tvMainnumber"));
    }

    @Test
    public void dayNightSwitchIsKeptForTheNextStart() {
        Host h = home(new Host());
        assertEquals("夜间", text(h, "tvEleven"));
        h.tap("ivEleven");
        // Tapping the switch stores isday "1", relabels it 日间 and adds the stars view.
        assertEquals("1", prefs("login").getString("isday", ""));
        assertEquals("日间", text(h, "tvEleven"));
        assertNotNull(h.find("ivNewmainstars"));
        // A new launch reads isday back, so the label stays 日间 until tapped again.
        h = home(new Host());
        assertEquals("日间", text(h, "tvEleven"));
        h.tap("tvEleven");
        assertEquals("0", prefs("login").getString("isday", ""));
        assertEquals("夜间", text(h, "tvEleven"));
        assertNull(h.find("ivNewmainstars"));
    }

    @Test
    public void shareTheAppAndRateIt() {
        List<String> out = new ArrayList<>();
        // Host hands its messages to out, including intents that leave the app.
        Host h = home(new Host(out::add));
        h.tap("ivEight");
        assertTrue(h.top() instanceof ShareDialog);
        h.tap("ivsharewechat");
        assertTrue(h.top() instanceof NewmainActivity);
        h.tap("llNewmainhaoping");
        // Rating opens a VIEW intent with a market: uri outside the app.
        assertTrue(String.join("\n", out).contains("started outside the app: Intent { act=android.intent.action.VIEW dat=market:"));
        // a signed parcel's details ask once per install for a rating
        android.content.Intent details = new android.content.Intent(RuntimeEnvironment.getApplication(), ExpressdetailsActivity.class)
                .putExtra("exname", "shunfeng").putExtra("code", "SF1000000001");
        h = new Host().launch(details);
        assertNotNull(h.find("rlPingjia"));
        // The first open of these details shows the rating panel. back closes it and leaves the
        // activity, and a second launch shows no panel.
        h.back();
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
        assertNull(h.find("rlPingjia"));
        assertNull(new Host().launch(details).find("rlPingjia"));
    }

    @Test
    public void oldHomeOpensTheMenu() {
        Host h = new Host().launch("MainActivity");
        // The old home asks only for READ_PHONE_STATE.
        h.grant("READ_PHONE_STATE");
        h.tap("ivMenu1");
        assertTrue(h.activity() instanceof MainmenuActivity);
        h.tap("ivMainmenu1");
        assertTrue(h.activity() instanceof MainActivity);
    }

    @Test
    public void oldHomeBubblesShowSubscribedParcels() throws Exception {
        // Takes the last 8 digits of nanoTime, so each run registers a new user; 123456789 gives
        // 13723456789.
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        call("Api/User/sendSms", "phone", phone);
        // The backend logs each SMS code it sends, so the code is read from the whole log.
        Matcher m = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(logSince(0));
        assertTrue(m.find());
        // The password goes out as the MD5 of "123456".
        String uid = call("Api/User/register", "phone", phone, "code", m.group(1), "password", BaseUtils.getMD5("123456"))
                .getJSONObject("result").getString("uid");
        // Subscribes the new user to ZT1000000003, so the old home has a parcel to show.
        call("Api/Courier/remarkAndSubscribe", "uid", uid, "type", "subscribe", "value", "1", "code", "ZT1000000003", "exname", "zhongtong");
        prefs("login").edit().putString("uid", uid).commit();
        Host h = new Host().launch("MainActivity");
        h.grant("READ_PHONE_STATE");
        h.tap("iv32");
        // Tapping iv32 opens nothing, while iv31 shows the subscribed parcel in a dialog.
        assertTrue(h.top() instanceof MainActivity);
        h.tap("iv31");
        assertTrue(h.top() instanceof CustomBaseDialog);
        assertEquals("中通快递: ZT1000000003", text(h, "tvMaindialogexpressnumber"));
        h.tap("tvMaindialogcancelsubscribe");
        assertTrue(h.top() instanceof MainActivity);
        h.tap("iv31");
        // After cancelling, iv31 opens no dialog. Subscribing again through the API brings it back
        // on the next tap.
        assertTrue(h.top() instanceof MainActivity);
        call("Api/Courier/remarkAndSubscribe", "uid", uid, "type", "subscribe", "value", "1", "code", "ZT1000000003", "exname", "zhongtong");
        h.tap("iv31");
        h.tap("tvMaindialoglookdetails");
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
        assertEquals("ZT1000000003", h.activity().getIntent().getStringExtra("code"));
    }

    private static JSONObject call(String api, String... kv) throws Exception {
        // Parses the backend's raw answer for the API.
        return new JSONObject(Host.api(api, kv));
    }
}
