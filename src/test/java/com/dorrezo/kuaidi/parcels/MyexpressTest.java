/*
 * Robolectric tests cover the parcel and reservation tabs of MyexpressActivity: row actions,
 * paging, and retry after errors. Each test registers a fresh account holding the given parcels
 * and opens the activity logged in as it. It drives the views with the Parcels helpers. It then
 * checks both the screen and the requests recorded in Host.backendLog. A log index taken mid-test
 * limits sent() to requests made after that point.
 */
package com.dorrezo.kuaidi.parcels;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

import static com.dorrezo.kuaidi.parcels.Parcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My parcels in four tabs, and the rules of the parcel and reservation lists. */
@RunWith(RobolectricTestRunner.class)
public class MyexpressTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /**
     * Searching inside the pager's current page picks the list of the tab shown rather than
     * another page's list.
     */
    private static ListView list(Host h, String pager) {
        return (ListView) page((ViewPager) h.find(pager)).findViewById(R.id.lvMyexpressall);
    }

    @Test
    public void myParcelsSubscribeRemarkDeleteAndOpen() throws Exception {
        String uid = user("shunfeng", "SF1000000001", "yuantong", "YT1000000002");
        Host h = open(uid, "MyexpressActivity", new Intent().putExtra("expressoryuyue", true));
        ListView lv = list(h, "moretab_viewPager");
        // Adapter counts include a header and a footer row, hence the minus 2.
        assertEquals(2, lv.getAdapter().getCount() - 2);
        // Tapping ll1 of a row reveals that row's ll2 bar.
        tap(h, row(lv, 1, R.id.ll1));
        assertEquals(View.VISIBLE, row(lv, 1, R.id.ll2).getVisibility());
        // ivMyexpressitem opens the note dialog; the remark saved must show in the row and in the
        // backend's subscribe list.
        tap(h, row(lv, 1, R.id.ivMyexpressitem));
        h.type("etNotedialog", "书");
        h.tap("tvNotedialogsure");
        assertEquals("书", ((TextView) row(lv, 1, R.id.tvMyexpress1)).getText().toString());
        assertTrue(post("Api/User/myCourier", "uid", uid, "type", "subscribe").contains("\"remarks\":\"书\""));
        // Rows are newest first, so row 1 is YT...02 and row 2 is SF...01; deleting SF...01 moves
        // it to the type "10" list.
        tap(h, row(lv, 2, R.id.ll4));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount() - 2);
        assertTrue(post("Api/User/myCourier", "uid", uid, "type", "10").contains("SF1000000001"));
        // Position 1 counts the header, so this opens the remaining row, YT...02.
        h.item("lvMyexpressall", 1);
        assertEquals(ExpressdetailsActivity.class, h.activity().getClass());
        assertEquals("YT1000000002", h.activity().getIntent().getStringExtra("code"));
    }

    @Test
    public void eachTabSendsItsTypeAndShowsItsParcels() throws Exception {
        String uid = user("shunfeng", "SF1000000001", "yuantong", "YT1000000002");
        Host h = open(uid, "MyexpressActivity", new Intent());
        // The index is taken after opening, so the first tab's load on start is not counted.
        int from = Host.backendLog.size();
        // The codes expected on tabs 2 and 3; tab 1 shows no rows, and indexes 0 and 1 are unused.
        String[] shown = {"", "", "SF1000000001", "YT1000000002"};
        for (int i = 1; i < 4; i++) {
            tab(h, R.id.moretab_indicator, i);
            ListView lv = list(h, "moretab_viewPager");
            assertEquals(i == 1 ? 0 : 1, lv.getAdapter().getCount() - 2);
            if (i > 1) assertTrue(((TextView) row(lv, 1, R.id.tvMyexpress1)).getText().toString().endsWith(shown[i]));
        }
        // Tabs 1, 2 and 3 send type "subscribe", "6" and "3", in that order.
        assertEquals(Arrays.asList("subscribe", "6", "3"), sent("Api/User/myCourier", uid, "type", from));
    }

    @Test
    public void moreLoadsTheNextPageUntilTheLast() throws Exception {
        // Twelve parcels as exname, code pairs, YT9200000010 to YT9200000021.
        String[] parcels = new String[24];
        for (int i = 0; i < 12; i++) {
            parcels[2 * i] = "yuantong";
            parcels[2 * i + 1] = "YT92000000" + (10 + i);
        }
        String uid = user(parcels);
        Host h = open(uid, "MyexpressActivity", new Intent());
        ListView lv = list(h, "moretab_viewPager");
        // The list's private footer view is its "more" link.
        TextView more = ReflectionHelpers.getField(lv, "mFooterView");
        // The first page holds ten rows.
        assertEquals(10, lv.getAdapter().getCount() - 2);
        int from = Host.backendLog.size();
        String url = Constant.URL;
        Constant.URL = "http://127.0.0.1:1/"; // the first try fails, and the next one asks for the same page
        try {
            tap(h, more);
        } finally {
            Constant.URL = url;
        }
        tap(h, more);
        // The retry fetched page 2 with the last two rows, 10 + 2 = 12, and the footer text
        // empties at the last page.
        assertEquals(12, lv.getAdapter().getCount() - 2);
        assertEquals("", more.getText().toString());
        tap(h, more);
        // Only one "2" is logged: the failed try never reached the backend, and the tap on the
        // empty footer asked for nothing.
        assertEquals(Arrays.asList("2"), sent("Api/User/myCourier", uid, "p", from));
        // a pull to refresh ends here, and a row is tapped before the first page is back
        ReflectionHelpers.callInstanceMethod(lv, "startRefresh");
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        h.settle();
        // Ten rows means page 1 replaced the list rather than being added to the twelve rows.
        assertEquals(10, lv.getAdapter().getCount() - 2);
    }

    /** After a network error, the retry link of every tab (parcels and reservations) reloads that tab's own list. */
    @Test
    public void retryAfterAnErrorReloadsTheTabsOwnList() throws Exception {
        // A user with no parcels; only the requests matter here.
        String uid = user();
        String url = Constant.URL;
        // While the URL points at an unreachable port, every load fails and each visited tab shows
        // its error view.
        Constant.URL = "http://127.0.0.1:1/";
        Host h;
        try {
            h = open(uid, "MyexpressActivity", new Intent());
            // Visiting the tabs of both sections leaves each with a failed list whose retry link
            // can be tapped.
            for (int i = 1; i < 3; i++) tab(h, R.id.moretab_indicator, i);
            tap(h, h.activity().findViewById(R.id.tvMycollectionappoint));
            for (int i = 1; i < 4; i++) tab(h, R.id.moretab_indicator1, i);
        } finally {
            Constant.URL = url;
        }
        int from = Host.backendLog.size();
        retry(h.activity().getWindow().getDecorView());
        tap(h, h.activity().findViewById(R.id.tvMycollectionexpress));
        retry(h.activity().getWindow().getDecorView());
        h.settle();
        // Sets ignore order and repeats: the parcel tabs send "", "subscribe" and "6", and the
        // reservation tabs send their four types.
        assertEquals(new HashSet<>(Arrays.asList("", "subscribe", "6")), new HashSet<>(sent("Api/User/myCourier", uid, "type", from)));
        assertEquals(new HashSet<>(Arrays.asList("subscribe", "wait", "transport", "delivery")),
                new HashSet<>(sent("Api/Appoint/orderlist", uid, "type", from)));
    }

    /**
     * Walks the view tree depth first and taps every shown tvNullcheck. isShown checks visibility
     * up the tree, not position, so off-screen pager pages are tapped too, but the hidden section
     * is not.
     */
    private static void retry(View v) {
        if (v.getId() == R.id.tvNullcheck && v.isShown()) v.performClick();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            retry(((android.view.ViewGroup) v).getChildAt(i));
        }
    }
}
