/*
 * Robolectric tests of the profile and avatar editing, the personal centre's entries, my
 * evaluations, the push subscription toggles and the about screen's links and version check. They
 * reuse AccountTest's helpers for fresh users, signed posts and the login preferences. Each change
 * made on screen is confirmed by reading the user's record back from the backend. The
 * latest-version property some tests set is cleared after each test.
 */
package com.dorrezo.kuaidi.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.AboutusActivity;
import com.dorrezo.kuaidi.mainpage.AboutuswebviewActivity;
import com.dorrezo.kuaidi.mainpage.MyevaluationActivity;
import com.dorrezo.kuaidi.mainpage.PersonalcenterActivity;
import com.dorrezo.kuaidi.mainpage.PersonalinfoActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.photocrop.SelectOneActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.dorrezo.kuaidi.account.AccountTest.home;
import static com.dorrezo.kuaidi.account.AccountTest.post;
import static com.dorrezo.kuaidi.account.AccountTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and avatar, the personal centre, my evaluations, push subscriptions, about us and its version check. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    final List<String> out = new ArrayList<>();
    /**
     * Host reports its lines, toasts and shown dialogs, into out.
     */
    final Host h = new Host(out::add);

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @After
    public void clearVersion() {
        // Clearing the latest-version property keeps one test's server version from reaching the
        // next.
        System.clearProperty("kuaidi.latest.version");
    }

    /** A returning user: the home screen's permissions were granted on an earlier start. */
    private static void loggedIn(String uid) {
        // The uid is committed before any screen starts, so the home screen finds it at launch.
        prefs().edit().putString("uid", uid).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private String text(String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    private static JSONObject info(String uid) throws Exception {
        return post("Api/User/newinfo", "uid", uid).getJSONObject("result");
    }

    /** A picture in the phone's gallery. */
    private static void pictureOnThePhone() throws Exception {
        // A 300x200 PNG is written to external storage and handed to Host.picture as the gallery's
        // only image.
        File f = new File(Environment.getExternalStorageDirectory(), "p.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Host.picture(f);
    }

    @Test
    public void editMyProfileAndAvatar() throws Exception {
        String[] u = AccountTest.newUser();
        loggedIn(u[1]);
        pictureOnThePhone();
        home(h);
        h.tap("ivMainicon");
        assertTrue(h.activity() instanceof PersonalinfoActivity);
        // The nickname starts as the phone with its middle masked: the first three digits, five
        // stars and the last three. For example, 13712345678 becomes 137*****678.
        assertEquals(u[0].substring(0, 3) + "*****" + u[0].substring(8), text("tvPersonalinfonicknameis"));
        h.tap("rlPersonalinfonickname");
        h.type("etDialognickname", "阿花");
        h.tap("tvMoidfydialogok");
        h.tap("rlPersonalinfosex");
        h.tap("tvSexwoman");
        h.tap("rlPersonalinfonickage");
        h.type("etDialognickname", "30");
        h.tap("tvMoidfydialogok");
        assertEquals("阿花 女 30", text("tvPersonalinfonicknameis") + " " + text("tvPersonalinfosexis") + " " + text("tvPersonalinfoageis"));
        h.tap("rlPersonalinfoicon");
        h.grant("READ_EXTERNAL_STORAGE");
        assertTrue(h.activity() instanceof SelectOneActivity);
        GridView grid = (GridView) h.find("gvSelectone");
        // The picker grid holds two cells. Clicking the album image in cell 1 picks the picture,
        // and after settle the upload has returned to the profile screen.
        assertEquals(2, grid.getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivalbum).performClick();
        h.settle();
        assertTrue(h.activity() instanceof PersonalinfoActivity);
        JSONObject i = info(u[1]);
        assertEquals("阿花 女 30", i.getString("nickname") + " " + i.getString("sex") + " " + i.getString("age"));
        // The stored avatar path must contain "avatar/", the uid and an underscore.
        assertTrue(i.getString("avatar"), i.getString("avatar").contains("avatar/" + u[1] + "_"));
    }

    @Test
    public void emptyNicknameAndAgeAreNotSent() throws Exception {
        String[] u = AccountTest.newUser();
        prefs().edit().putString("uid", u[1]).commit();
        h.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), PersonalinfoActivity.class).putExtra("phone", u[0])
                .putExtra("sex", "保密").putExtra("age", "").putExtra("nickname", "null").putExtra("avatar", ""));
        h.tap("tvPersonalinfonickname");
        h.tap("tvMoidfydialogok");
        // Back dismisses the nickname dialog before the age dialog is opened.
        h.back();
        h.tap("tvPersonalinfoage");
        h.tap("tvMoidfydialogok");
        assertTrue(out.toString(), out.contains("toast: 昵称不能为空") && out.contains("toast: 年龄不能为空"));
        JSONObject i = info(u[1]);
        // The backend still holds "null" and an empty age, showing that neither empty edit was
        // sent.
        assertEquals("null ", i.getString("nickname") + " " + i.getString("age"));
    }

    @Test
    public void personalCentreOpensEachEntry() {
        prefs().edit().putString("uid", "1").commit();
        h.launch("MainmenuActivity");
        h.tap("ivPersonalcenter");
        assertTrue(h.activity() instanceof PersonalcenterActivity);
        assertEquals("小明", text("tvPersonalcentername"));
        // Each pair is the view tapped in the personal centre and the simple name of the screen it
        // must open.
        String[][] entries = {{"ivPersonaloptions", "PersonaloptionsActivity"}, {"rlPersonalislogin", "PersonalinfoActivity"},
                {"llPersonalintegral", "SubscriptionmanagementActivity"}, {"llPersonalevaluation", "MyevaluationActivity"},
                {"llPersonalmycollection", "MycollectionActivity"}, {"llPersonaladdress", "AddressActivity"},
                {"llPersonalnews", "WallpagerActivity"}, {"llPersonalbrowsinghistory", "RecycleActivity"},
                {"llPersonalfeedback", "FeedbackActivity"}, {"llPersonalaboutus", "AboutusActivity"}};
        for (String[] e : entries) {
            h.tap(e[0]);
            assertEquals(e[0], e[1], h.activity().getClass().getSimpleName());
            // Each opened screen is finished and settled so that the next tap finds the personal
            // centre on top again.
            h.activity().finish();
            h.settle();
        }
        h.tap("llPersonaldownload");
        assertEquals("ShareDialog", h.top().getClass().getSimpleName());
    }

    @Test
    public void seeAndClearMyEvaluations() throws Exception {
        String[] u = AccountTest.newUser();
        // A single evaluation by the new user is posted directly to the backend before the screen
        // opens.
        post("Api/Postman/appraise", "uid", u[1], "kdy_phone", "13800000002", "type", "1", "appraise", "1", "content", "很好");
        prefs().edit().putString("uid", u[1]).commit();
        h.launch("MyevaluationActivity");
        ListView lv = (ListView) h.find("lvMyevaluation");
        // Header and footer rows are subtracted so the count covers evaluations only.
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        h.tap("tvMyevaluationclear");
        assertTrue(out.contains("toast: 已清空"));
        assertEquals(0, post("Api/User/myComment", "uid", u[1]).getJSONArray("result").length());
        // A second clear with nothing left must report no data and keep the screen open.
        h.tap("tvMyevaluationclear");
        assertTrue(out.contains("toast: 无数据!"));
        assertTrue(h.activity() instanceof MyevaluationActivity);
    }

    @Test
    public void pushSubscriptionToggles() throws Exception {
        String[] u = AccountTest.newUser();
        loggedIn(u[1]);
        home(h);
        h.tap("tvThree");
        JSONObject before = post("Api/User/pushrulelist", "uid", u[1]).getJSONObject("result").getJSONObject("pushrule");
        // Each toggle is tapped once. Every one of the four rule flags must then have flipped, for
        // example lanjian 1 before and 0 after.
        String[] ids = {"togglePush", "toggleMusic", "toggleMusic1", "toggleMusic2"}, keys = {"lanjian", "zaitu", "paisong", "qianshou"};
        for (String id : ids) h.tap(id);
        JSONObject after = post("Api/User/pushrulelist", "uid", u[1]).getJSONObject("result").getJSONObject("pushrule");
        for (String k : keys) assertEquals(k, 1 - before.getInt(k), after.getInt(k));
    }

    @Test
    public void aboutUsWebsiteWeChatAndLatestVersion() {
        home(h);
        h.tap("tvNine");
        h.tap("rlPersonaloptionpush");
        assertTrue(h.activity() instanceof AboutuswebviewActivity);
        assertEquals("访问官网", h.activity().getIntent().getStringExtra("subtitle"));
        h.back();
        h.tap("rlPersonalclear");
        h.tap("tvSexsecret");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action must place exactly this account name on the clipboard.
        assertEquals("kuaidicom", cm.getPrimaryClip().getItemAt(0).getText().toString());
        h.tap("rlPersonalbanben");
        h.grant("WRITE_EXTERNAL_STORAGE");
        // With no latest version set, the check shows CheckbanbenDialog instead of an update
        // offer.
        assertTrue(out.toString(), out.contains("-> shown CheckbanbenDialog"));
    }

    @Test
    public void anyOtherServerVersionOffersTheUpdate() {
        // Both a higher and a lower server version than the app's 2.1.4 must bring up the update
        // dialog naming that version, and cancelling it must return to the about screen.
        for (String v : new String[]{"2.2.0", "2.1.3"}) {
            System.setProperty("kuaidi.latest.version", v + "/1");
            h.launch("AboutusActivity");
            h.tap("rlPersonalbanben");
            h.grant("WRITE_EXTERNAL_STORAGE");
            assertEquals("UpdateinfoDialog", h.top().getClass().getSimpleName());
            assertEquals("检测到新版本" + v + "是否下载更新?", text("tvDialogtitle"));
            h.tap("tvMoidfydialogcancel");
            assertTrue(h.top() instanceof AboutusActivity);
        }
    }
}
