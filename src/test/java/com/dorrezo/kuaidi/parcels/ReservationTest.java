/*
 * Drives the reservation list in MyexpressActivity under Robolectric, against the backend that
 * Host starts once for the class. Each test books a pickup with a direct form post and opens the
 * list for that user. It then acts on a row's controls and checks both the screen and what the
 * backend answers or logs. The list is looked up again whenever the activity or the pager page
 * changes.
 */
package com.dorrezo.kuaidi.parcels;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.InputexpressnumActivity;
import com.dorrezo.kuaidi.mainpage.MyexpressActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.dorrezo.kuaidi.parcels.Parcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My reservations in four tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** Books a pickup for uid; returns its id. */
    private static String book(String uid) throws Exception {
        // The uid must be 3 to 7 characters long, or substring throws; the padding then makes
        // every phone 10 digits, e.g. uid "1234" gives "135" + "1234" + "000".
        String r = post("Api/Online/ordernew", "uid", uid, "company", "shunfeng", "weight", "1", "fromname", "甲", "fromphone",
                "135" + uid + "0000".substring(uid.length() - 3), "fromaddress", "北京-北京市-海淀区 一号", "toname", "乙",
                "tophone", "13700000000", "toaddress", "上海-上海市-浦东新区 二号");
        // The greedy leading ".*" captures the last "id":"digits" pair in a one-line body; with no
        // such pair the whole response comes back unchanged.
        return r.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
    }

    private static ListView list(Host h) {
        // The lookup is made only within the page that page() returns for the pager, so a
        // reference taken before a tab or activity change is stale.
        return (ListView) page((ViewPager) h.activity().findViewById(R.id.moretab_viewPager1)).findViewById(R.id.lvMyexpressall);
    }

    @Test
    public void callRemarkEnterWaybillSubscribeAndDelete() throws Exception {
        String uid = user();
        String id = book(uid);
        Host h = open(uid, "MyexpressActivity", new Intent().putExtra("expressoryuyue", false));
        tab(h, R.id.moretab_indicator1, 1);
        ListView lv = list(h);
        tap(h, row(lv, 1, R.id.llCuidan));
        assertTrue(h.top() instanceof PhonecallDialog);
        h.back();
        tap(h, row(lv, 1, R.id.ivMyexpressitem));
        h.type("etNotedialog", "周末取");
        h.tap("tvNotedialogsure");
        assertEquals("周末取", ((TextView) row(lv, 1, R.id.tvBeizhu)).getText().toString());
        tap(h, row(lv, 1, R.id.tvInputnum));
        h.type("etSearchexpress", "SF3000000099");
        h.tap("tvInputsure");
        assertTrue(h.activity() instanceof MyexpressActivity);
        // Saving the waybill returns to a new MyexpressActivity turned to page 2, which is why the
        // next line fetches the list again.
        assertEquals(2, ((ViewPager) h.activity().findViewById(R.id.moretab_viewPager1)).getCurrentItem());
        lv = list(h);
        assertEquals("运单号：SF3000000099", ((TextView) row(lv, 1, R.id.tvExpressnum)).getText().toString());
        tap(h, row(lv, 1, R.id.ll1));
        // The subscribe order list must now contain the booked id.
        assertTrue(post("Api/Appoint/orderlist", "uid", uid, "type", "subscribe").contains("\"id\":\"" + id + "\""));
        tap(h, row(lv, 1, R.id.ll4));
        h.tap("tvChecknetdialogsure");
        // The adapter count includes two rows besides the reservations, so 0 after subtracting 2
        // means the deleted reservation was the only one.
        assertEquals(0, lv.getAdapter().getCount() - 2);
        assertFalse(post("Api/Appoint/orderlist", "uid", uid, "type", "").contains("\"id\":\"" + id + "\""));
    }

    /** A waybill number changed from the transport tab (MyreservationsubsAdapter) goes to that reservation. */
    @Test
    public void waybillChangedFromTheTransportTabKeepsTheReservation() throws Exception {
        String uid = user();
        String id = book(uid);
        // The waybill is set by a direct post before the screen opens, so the reservation is
        // already listed on tab 2.
        post("Api/Appoint/enterordernumber", "uid", uid, "id", id, "ordernumber", "SF3000000098");
        Host h = open(uid, "MyexpressActivity", new Intent().putExtra("expressoryuyue", false));
        tab(h, R.id.moretab_indicator1, 2);
        // Marking the log size here makes sent() look only at requests the tap below causes.
        int from = Host.backendLog.size();
        tap(h, row(list(h), 1, R.id.tvInputnum));
        assertTrue(h.activity() instanceof InputexpressnumActivity);
        h.type("etSearchexpress", "SF3000000097");
        h.tap("tvInputsure");
        // Exactly one enterordernumber request must go out, and it must carry the booked id.
        assertEquals(Arrays.asList(id), sent("Api/Appoint/enterordernumber", uid, "id", from));
        assertTrue(h.activity() instanceof MyexpressActivity);
        assertEquals("运单号：SF3000000097", ((TextView) row(list(h), 1, R.id.tvExpressnum)).getText().toString());
    }
}
