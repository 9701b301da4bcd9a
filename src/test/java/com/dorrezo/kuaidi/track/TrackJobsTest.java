/*
 * Tests that walk a parcel through the app's screens in Robolectric, each screen driven through a
 * Host against the backend started once for the class. The static helpers are shared with
 * TrackRulesTest: login writes the uid and nickname the screens read from the "login" preferences,
 * and the screen helpers launch an activity with the extras its caller would pass. A Host built
 * with out::add appends its lines (such as "toast: ..." entries) to the list, so passing one list
 * to several hosts collects the whole flow. Backend state is not reset between tests, so several
 * tests read the current state first or use values that differ on each run.
 */
package com.dorrezo.kuaidi.track;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.dorrezo.kuaidi.mainpage.CommentsActivity;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.mainpage.NotifysenderActivity;
import com.dorrezo.kuaidi.mainpage.SearchexpressActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Track a parcel, through the screens as the app joins them, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void login(String uid, String nickname) {
        // commit() writes synchronously, so the screen launched next already sees the uid. An
        // empty uid, as in login("", ""), leaves the app as a guest.
        app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("uid", uid).putString("nickname", nickname).commit();
    }

    /** The search screen as the home screen's search bar opens it. */
    static Host search(List<String> out) {
        return new Host(out::add).launch(new Intent(app(), SearchexpressActivity.class).putExtra("text", ""));
    }

    /** The details screen as the search screen's "查询" opens it. */
    static Host details(List<String> out, String exname, String code) {
        return new Host(out::add).launch(new Intent(app(), ExpressdetailsActivity.class).putExtra("exname", exname).putExtra("code", code));
    }

    /** The home screen, with the phone permissions it asks for at start already given. */
    static Host home(List<String> out) {
        shadowOf(app()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The permissions are granted on the application before the launch, so the start-up
        // permission request is already answered.
        return new Host(out::add).launch("NewmainActivity");
    }

    static String text(Host h, String id) {
        // Throws if the id names no view (find gives null) or a view that is not a TextView, so
        // only call this on views the screen is expected to show.
        return ((TextView) h.find(id)).getText().toString();
    }

    /** The last backend line for that endpoint since line `from`. */
    static String request(int from, String path) {
        // Returns "" when nothing matches. The match needs "/" before the path and a space after
        // it, as in "GET /Uploads/company/huitongkuaidi.png {} -> 200 ", so a path that is only a
        // prefix of a longer one does not match. from is a log size taken before the action, so
        // earlier lines are skipped.
        String found = "";
        for (String l : new ArrayList<>(Host.backendLog).subList(from, Host.backendLog.size())) {
            if (l.contains("/" + path + " ")) found = l;
        }
        return found;
    }

    /** An address book holding the given name/number pairs. */
    static void contacts(String... nameNumber) {
        // The arguments are read in pairs, so contacts("张三", "13912345678") adds one contact. An
        // odd count throws on the last name.
        for (int i = 0; i < nameNumber.length; i += 2) Host.contact(nameNumber[i], nameNumber[i + 1], nameNumber[i]);
    }

    @Test
    public void typedNumberIsGuessedAndQueried() {
        Host h = search(new ArrayList<String>());
        h.type("etSearchexpress", "SF1000000001");
        // The company line is the guessed name, four spaces, then the number.
        assertEquals("顺丰速运    SF1000000001", text(h, "tvSearchexpresscompany"));
        h.tap("tvSearchexpresscheck");
        assertEquals("顺丰速运: SF1000000001", text(h, "tvExpressdetailsnumber"));
    }

    @Test
    public void scannedNumberFromHomeIsSearched() {
        // Cleared in finally so a failed assertion cannot leave the property set for the tests
        // that follow.
        System.setProperty("scanner.text", "YT1000000002");
        try {
            Host h = home(new ArrayList<String>());
            h.tap("ivSearchcouriernumbericon2");
            // The tap asks for the camera permission. Granting it lets the flow continue to the
            // search screen.
            h.grant("CAMERA");
            assertTrue(h.activity() instanceof SearchexpressActivity);
            assertEquals("圆通速递    YT1000000002", text(h, "tvSearchexpresscompany"));
        } finally {
            System.clearProperty("scanner.text");
        }
    }

    @Test
    public void copiedNumberIsOfferedOnHome() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", "您的快递 ZT1000000003 已发出"));
        Host h = home(new ArrayList<String>());
        // The clip holds the number inside other text, and the dialog offers only the number.
        assertEquals("检测到你复制了一段单号ZT1000000003,是否查询", text(h, "tvDialogdetails"));
        h.tap("tvChecknetdialogsure");
        assertEquals("ZT1000000003", text(h, "etSearchexpress"));
        assertEquals("中通快递    ZT1000000003", text(h, "tvSearchexpresscompany"));
    }

    @Test
    public void companyChosenFromTheListIsQueried() {
        Host h = search(new ArrayList<String>());
        h.type("etSearchexpress", "9876543210");
        h.tap("rlSearchexpressothercompany");
        // Opening the list makes the app fetch each company's icon from the backend, which shows
        // up in the backend log.
        assertTrue(new ArrayList<>(Host.backendLog).stream().anyMatch(l -> l.startsWith("GET /Uploads/company/huitongkuaidi.png {} -> 200 ")));
        // For this ten-digit number the first row is 百世汇通, which is then sent as exname
        // "huitongkuaidi".
        h.item("lvCompanylist", 0);
        assertEquals("百世汇通    9876543210", text(h, "tvSearchexpresscompany"));
        h.tap("tvSearchexpresscheck");
        assertEquals("huitongkuaidi", h.activity().getIntent().getStringExtra("exname"));
        assertEquals("9876543210", h.activity().getIntent().getStringExtra("code"));
    }

    @Test
    public void historyEntryOpensItsDetails() {
        List<String> out = new ArrayList<>();
        // The details screen is opened only so that its query puts the number into the history.
        // The Host it returns is not used.
        details(out, "shentong", "ST1000000006");
        Host h = search(out);
        // Row 0 is the entry just queried.
        h.item("lvSearchexpresshistory", 0);
        assertEquals("申通快递: ST1000000006", text(h, "tvExpressdetailsnumber"));
    }

    @Test
    public void historyEntryIsDeleted() {
        List<String> out = new ArrayList<>();
        details(out, "yunda", "YD1000000004");
        Host h = search(out);
        h.tap("ivSearchexpresshistoryitem");
        assertTrue(out.contains("toast: 删除成功"));
        assertEquals(0, ((android.widget.ListView) h.find("lvSearchexpresshistory")).getCount());
        // The search screen is opened again after going back, and because out is shared, the
        // empty-history toast from the new screen is caught.
        h.back();
        search(out);
        assertTrue(out.contains("toast: 暂无历史记录"));
    }

    @Test
    public void detailsShowStatusCourierAndTrace() {
        Host h = details(new ArrayList<String>(), "shunfeng", "SF1000000001");
        assertEquals("已签收", text(h, "tvExpressdetailsstatus"));
        assertEquals("北京", text(h, "tvExpressdetailsfirstcity"));
        assertEquals("上海", text(h, "tvExpressdetailsendcity"));
        assertEquals("王海快递员", text(h, "tvExpressdetailswho"));
        assertEquals(5, ((android.widget.ListView) h.find("lvExpressdetails")).getCount());
        assertTrue(text(h, "tvExpressdetailsitemcontext").startsWith("已签收"));
    }

    @Test
    public void parcelIsSubscribedAndUnsubscribed() {
        login("2", "");
        List<String> out = new ArrayList<>();
        Host h = details(out, "shentong", "ST1000000006");
        // If an earlier run left the parcel subscribed, it is unsubscribed first, so the steps
        // below start from "订阅" either way.
        if (text(h, "tvExpressdetailssubscribe").equals("取消订阅")) {
            h.tap("tvExpressdetailssubscribe");
            h.tap("tvChecknetdialogsure");
        }
        h.tap("tvExpressdetailssubscribe");
        // Waits 1000 ms before the label is read.
        h.waitMs(1000);
        assertEquals("取消订阅", text(h, "tvExpressdetailssubscribe"));
        h.tap("tvExpressdetailssubscribe");
        assertEquals("确定取消订阅该快递吗？", text(h, "tvDialogdetails"));
        h.tap("tvChecknetdialogsure");
        assertEquals("订阅", text(h, "tvExpressdetailssubscribe"));
        // A new details screen must show the cancellation, so the change was stored and not only
        // shown.
        assertEquals("订阅", text(details(out, "shentong", "ST1000000006"), "tvExpressdetailssubscribe"));
    }

    @Test
    public void remarkIsSavedAndShown() {
        login("1", "");
        List<String> out = new ArrayList<>();
        Host h = details(out, "zhongtong", "ZT1000000003");
        // The nanoTime suffix (0 to 999) differs from run to run, so the check on the reopened
        // screen fails unless the new remark was saved.
        String remark = "备注" + System.nanoTime() % 1000;
        h.tap("tvExpressdetailsnote");
        h.type("etNotedialog", remark);
        h.tap("tvNotedialogsure");
        assertTrue(out.contains("toast: 备注成功"));
        assertEquals(remark, text(h, "tvExpressdetailsstatusnumber"));
        assertEquals(remark, text(details(out, "zhongtong", "ZT1000000003"), "tvExpressdetailsstatusnumber"));
    }

    @Test
    public void courierIsCalled() {
        List<String> out = new ArrayList<>();
        Host h = details(out, "shunfeng", "SF1000000001");
        h.tap("ivExpressdetailsphone");
        assertEquals("是否拨打电话13800000004?", text(h, "tvDialogdetails"));
        h.tap("tvChecknetdialogsure");
        // The call shows up as the last line the Host wrote to out.
        assertEquals("-> calls 13800000004", out.get(out.size() - 1));
    }

    @Test
    public void recipientIsNotifiedBySmsWithTheEditedFields() {
        login("1", "小明");
        contacts("张三", "13912345678");
        Host h = details(new ArrayList<String>(), "yuantong", "YT1000000002");
        h.tap("tvExpressdetailsnotify");
        assertTrue(h.activity() instanceof NotifysenderActivity);
        h.tap("ivNotifyreceiveexpress");
        h.grant("READ_CONTACTS");
        h.item("lvContacts", 0);
        assertEquals("13912345678", text(h, "tvNotifyreceiveexpressis"));
        // The company and number fields are overwritten, and the SMS must carry the edited values
        // ("圆通快递") and not the guessed company name ("圆通速递").
        h.type("tvNotifycompanyis", "圆通快递");
        h.type("tvNotifynumberis", "YT1000000099");
        h.tap("tvNotifysend");
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("13912345678", sms.getDestinationAddress());
        // The message can be split into parts, so the parts are joined before the text is checked.
        String body = String.join("", sms.getParts());
        assertTrue(body, body.startsWith("小明提醒您：您寄给我的圆通快递YT1000000099，最新动态：") && !body.contains("圆通速递"));
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
    }

    @Test
    public void trackingPageIsShared() {
        Host h = details(new ArrayList<String>(), "shunfeng", "SF1000000001");
        h.tap("ivExpressdetailsshare");
        // The share dialog is the top window. Its url and content fields are read by reflection,
        // and content joins the company name and the number with a tab.
        Object dialog = h.top();
        assertEquals(Constant.SHAREPATH + "all/shunfeng/SF1000000001.html", ReflectionHelpers.getField(dialog, "url"));
        assertEquals("顺丰速运\tSF1000000001 已签收 详情请戳", ReflectionHelpers.getField(dialog, "content"));
        h.tap("ivsharewechat");
        assertTrue(h.top() instanceof ExpressdetailsActivity);
    }

    @Test
    public void courierIsRatedAfterDelivery() {
        login("1", "");
        // Taken before the details screen opens, so request() searches only this test's calls.
        int from = Host.backendLog.size();
        Host h = details(new ArrayList<String>(), "shunfeng", "SF1000000001");
        h.tap("ivExpressdetailscomments");
        assertTrue(h.activity() instanceof CommentsActivity);
        h.tap("tvCommentitem");
        h.tap("tvCommentsure");
        String line = request(from, "Api/Postman/appraise");
        // The logged line holds both the request parameters and the backend's answer, so the check
        // covers the courier's phone, the good rating (type=1) and a successful reply.
        assertTrue(line, line.contains("kdy_phone=13800000004") && line.contains("type=1") && line.contains("\"success\":\"1\""));
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
    }
}
