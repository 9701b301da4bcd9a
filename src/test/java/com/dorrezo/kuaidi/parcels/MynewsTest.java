/*
 * Robolectric tests cover the message list. notified() subscribes a fresh user to a parcel and
 * posts carrier pushes, so the backend holds one message per push. Each test then opens the screen
 * and checks its rows, taps, clearing and broadcast reload.
 */
package com.dorrezo.kuaidi.parcels;

import android.content.Intent;
import android.widget.ListView;

import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.start.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorrezo.kuaidi.parcels.Parcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages. */
@RunWith(RobolectricTestRunner.class)
public class MynewsTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** A user subscribed to a new parcel whose carrier then reports n steps (one message each). */
    private static String notified(String code, int n) throws Exception {
        // The user owns the parcel before subscribing to it with value "1".
        String uid = user("yuantong", code);
        post("Api/Courier/remarkAndSubscribe", "uid", uid, "type", "subscribe", "value", "1", "code", code, "exname", "yuantong");
        // Each push carries a distinct context "到达第i站", so n pushes make n messages.
        for (int i = 0; i < n; i++) post("Carrier/push", "exname", "yuantong", "code", code, "status", "", "context", "到达第" + i + "站");
        return uid;
    }

    @Test
    public void messagesOpenTheirParcelAndClear() throws Exception {
        Host h = open(notified("YT9300000001", 2), "MynewsActivity", new Intent());
        ListView lv = (ListView) h.find("lvMynews");
        // Two messages plus the header and footer rows.
        assertEquals(2, lv.getAdapter().getCount() - 2);
        h.item("lvMynews", 1);
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
        assertEquals("YT9300000001", h.activity().getIntent().getStringExtra("code"));
        // Finishing the details screen returns to the message list for the next tap.
        h.activity().finish();
        h.settle();
        h.tap("tvMynewsclear");
        assertEquals("已清空!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) h.find("lvMynews")).getAdapter().getCount() - 2);
        // Clearing empties the backend's message data for the uid stored in the login preferences.
        assertTrue(post("Api/User/message", "uid", h.activity().getSharedPreferences("login", 0).getString("uid", "")).contains("\"data\":[]"));
    }

    /** A push broadcast reloads page 1 in place of the rows shown. */
    @Test
    public void pushBroadcastReloadsWithoutDoubling() throws Exception {
        Host h = open(notified("YT9300000002", 1), "MynewsActivity", new Intent());
        // The "aaa" action triggers the reload; one row afterwards, not two, shows page 1 replaced
        // the old rows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("aaa"));
        h.settle();
        assertEquals(1, ((ListView) h.find("lvMynews")).getAdapter().getCount() - 2);
    }
}
