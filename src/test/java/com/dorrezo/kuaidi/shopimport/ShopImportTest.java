/*
 * Runs the shop order import for each shop, then checks where it ends. importFrom marks uid "2" as
 * logged in and opens OrderimportActivity. It then taps a shop's entry and submits the account
 * through Host.login on the page the WebView shows. Once that has settled, imported() checks that
 * MyexpressActivity is on top and that the success dialog gives the count. text() reads dialogs
 * through ShadowDialog, so a result can be checked after its dialog has closed, and it gives null
 * when none of that class was shown.
 */
package com.dorrezo.kuaidi.shopimport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.ImportlistActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportDialog;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportfailDialog;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportsuccessDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Importing the pending orders of each shop (stand-in shops in stubs/shops) into my parcels. */
@RunWith(RobolectricTestRunner.class)
public class ShopImportTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** From the import screen (as the home screen starts it), the shop's entry, the user's login in its page. */
    static Host importFrom(String entry, String user, String password) throws Exception {
        // Both keys are committed synchronously before the launch, so the import screen starts
        // with uid "2" logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("login", "1").putString("uid", "2").commit();
        Host h = new Host().launch("OrderimportActivity");
        h.tap(entry);
        h.login(user, password);
        // Host.login joins only the threads it saw start; settling then lets the main thread and
        // OkHttp run until they have been quiet for 300 ms.
        h.settle();
        return h;
    }

    static void imported(String entry, String user, int n) throws Exception {
        // "123456" is the password that logs in; with "654321", the failed-login test stays on the
        // login page.
        Host h = importFrom(entry, user, "123456");
        assertEquals("MyexpressActivity", h.activity().getClass().getSimpleName());
        assertEquals("恭喜，已成功导入" + n + "条", text(OrderimportsuccessDialog.class, R.id.tvOrderimportsuccess2));
    }

    /** The text of a view in the last dialog of that class shown (dialogs close themselves after a while). */
    static String text(Class<?> dialog, int id) {
        String s = null;
        // Later matches overwrite earlier ones, so the last dialog of the class wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (dialog.isInstance(d)) s = ((TextView) d.findViewById(id)).getText().toString();
        return s;
    }

    @Test
    public void taobao() throws Exception {
        imported("ivOrdertaobao", "tbbuyer", 2);
    }

    @Test
    public void jd() throws Exception {
        imported("ivOrderjingdong", "jdbuyer", 2);
    }

    @Test
    public void suning() throws Exception {
        imported("ivOrdersuning", "snbuyer", 2);
    }

    @Test
    public void yihaodian() throws Exception {
        int from = Host.backendLog.size();
        imported("ivOrderjingdong1", "yhdbuyer", 2);
        // The mark taken before the import limits the check to this run. No orderImportNew line
        // may carry an empty company, and the failing line is the assertion message.
        for (String l : Host.backendLog.subList(from, Host.backendLog.size())) assertFalse(l, l.contains("orderImportNew") && l.contains("\"company\":\"\""));
    }

    @Test
    public void dangdang() throws Exception {
        // This account yields one order, not two.
        imported("ivOrdersuning1", "ddbuyer", 1);
    }

    @Test
    public void meilishuo() throws Exception {
        imported("ivOrdertaobao1", "mlsbuyer", 2);
    }

    @Test
    public void noShippedOrdersEndsWithTheReasonOnTheImportScreen() throws Exception {
        Host h = importFrom("ivOrderjingdong", "jdnone", "123456");
        assertEquals("OrderimportActivity", h.activity().getClass().getSimpleName());
        // With no unsigned orders, control stays on the import screen and the fail dialog gives
        // the reason.
        assertEquals("抱歉，没有未签收的订单", text(OrderimportfailDialog.class, R.id.tvOrderimportsuccess2));
    }

    @Test
    public void aFailedLoginKeepsTheLoginPageAndTheNextLoginImports() throws Exception {
        Host h = importFrom("ivOrdertaobao", "tbbuyer", "654321");
        assertEquals("TaobaoimportActivity", h.activity().getClass().getSimpleName());
        assertNotNull(h.find("webTaobao"));
        // After a failed login, no import dialog has been shown.
        assertNull(text(OrderimportDialog.class, R.id.tvOrderimportlog));
        // A second login on the same page goes on to import both orders.
        h.login("tbbuyer", "123456");
        h.settle();
        assertEquals("恭喜，已成功导入2条", text(OrderimportsuccessDialog.class, R.id.tvOrderimportsuccess2));
    }

    @Test
    public void cancellingTheImportDialogOpensNoList() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("login", "1").putString("uid", "2").commit();
        Host h = new Host().launch("OrderimportActivity");
        h.tap("ivOrdersuning");
        // The shop's login screen is kept so that the intents it started can be read after it
        // leaves the stack.
        Activity screen = h.activity();
        h.login("snbuyer", "123456");
        // The tap on tvOrderimportlog in the import dialog is the cancel this test is about.
        h.tap("tvOrderimportlog");
        assertTrue(Constant.isImport);
        assertEquals("OrderimportActivity", h.activity().getClass().getSimpleName());
        // Every intent still recorded as started from screen is drained, and none may name
        // MyexpressActivity.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) assertNotEquals(".mainpage.MyexpressActivity", i.getComponent().getShortClassName());
        assertNull(text(OrderimportsuccessDialog.class, R.id.tvOrderimportsuccess2));
    }

    @Test
    public void importListShowsTheImportedParcelsOrSaysThereAreNone() {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"uid\":\"2\",\"type\":\"淘宝\",\"list\":[{\"code\":\"ZT1000000003\",\"company\":\"中通快递\",\"name\":\"碎花连衣裙\",\"photo\":\"\"}]}";
        // The order list is launched directly with a JSON extra holding one parcel; the screen
        // dump is the failure message.
        Host h = new Host().launch(new Intent(app, ImportlistActivity.class).putExtra("jsonstr", json));
        assertTrue(h.screen(), h.screen().contains("碎花连衣裙"));
        new Host().launch(new Intent(app, ImportlistActivity.class).putExtra("jsonstr", ""));
        // An empty jsonstr ends in the "no orders" toast.
        assertEquals("暂无订单", ShadowToast.getTextOfLatestToast());
    }
}
