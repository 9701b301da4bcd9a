/*
 * Robolectric tests cover the recycle bin. Each test builds a user with Parcels.user and moves the
 * parcels to the bin with delHistory. It then restores or deletes them, by a swipe menu or in
 * choose mode. It checks the backend's lists afterwards: type "10" is the bin and "" is the parcel
 * list. Rows are newest first, so row 1 is the parcel added last.
 */
package com.dorrezo.kuaidi.parcels;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.start.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrezo.kuaidi.parcels.Parcels.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** A user whose three parcels are in the recycle bin: ZT...03 first, then YT...02, SF...01. */
    private static String binned() throws Exception {
        String uid = user("shunfeng", "SF1000000001", "yuantong", "YT1000000002", "zhongtong", "ZT1000000003");
        // Codes and exnames are comma-joined lists in matching order.
        post("Api/Courier/delHistory", "uid", uid, "code", "SF1000000001,YT1000000002,ZT1000000003", "exname", "shunfeng,yuantong,zhongtong");
        return uid;
    }

    /** Swipes row n of the list to the left and taps item i of the menu that opens. */
    private static void swipeMenu(Host h, ListView lv, int n, int i) {
        // An id of 0 makes row() return the row view itself.
        View row = row(lv, n, 0);
        float y = row.getTop() + row.getHeight() / 2f, w = lv.getWidth();
        long t = SystemClock.uptimeMillis();
        // Seven events 20 ms apart: DOWN at 0.9 of the width, then five MOVEs to 0.75, 0.6, 0.45,
        // 0.3 and 0.15, then UP at 0.15, since min(6, 5) = 5; the drag is 0.75 of the width to the
        // left.
        for (int k = 0; k <= 6; k++) {
            MotionEvent e = MotionEvent.obtain(t, t + k * 20, k == 0 ? MotionEvent.ACTION_DOWN : k == 6 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, w * (0.9f - 0.15f * Math.min(k, 5)), y, 0);
            lv.dispatchTouchEvent(e);
            e.recycle();
        }
        // A positive scroll means the row slid left and its menu is open.
        assertTrue(row.getScrollX() > 0);
        // The menu is the row's second child; item 0 restores and item 1 deletes for good.
        tap(h, ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(i));
    }

    private static String list(String uid, String type) throws Exception {
        return post("Api/User/myCourier", "uid", uid, "type", type);
    }

    @Test
    public void restoreBySwipeAndDeleteSeveralForGood() throws Exception {
        String uid = binned();
        Host h = open(uid, "RecycleActivity", new Intent());
        ListView lv = (ListView) h.find("lvRecycle");
        assertEquals(3, lv.getAdapter().getCount() - 2);
        // Row 1 is ZT...03, the newest, which goes back to the parcel list.
        swipeMenu(h, lv, 1, 0);
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list(uid, "").contains("ZT1000000003"));
        h.tap("ivRecyclechoose");
        // With ZT...03 gone, rows 1 and 2 are YT...02 and SF...01.
        tap(h, row(lv, 1, R.id.cbRecycle));
        tap(h, row(lv, 2, R.id.cbRecycle));
        h.tap("tvRecycledelete");
        assertEquals(0, lv.getAdapter().getCount() - 2);
        // The bottom bar hides once the bin is empty.
        assertEquals(View.GONE, h.activity().findViewById(R.id.llRecyclebottom).getVisibility());
        assertFalse(list(uid, "10").contains("SF1000000001"));
        assertFalse(list(uid, "").contains("SF1000000001"));
    }

    @Test
    public void deleteBySwipeIsForGoodAndRestoreAllBringsEveryOneBack() throws Exception {
        String uid = binned();
        Host h = open(uid, "RecycleActivity", new Intent());
        ListView lv = (ListView) h.find("lvRecycle");
        // Deleting ZT...03 by swipe removes it from both the bin and the parcel list.
        swipeMenu(h, lv, 1, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(list(uid, "10").contains("ZT1000000003") || list(uid, "").contains("ZT1000000003"));
        h.tap("ivRecyclechoose");
        h.tap("tvRecyclechooseall");
        h.tap("tvRecyclereview");
        assertEquals(0, lv.getAdapter().getCount() - 2);
        String back = list(uid, "");
        assertTrue(back.contains("SF1000000001") && back.contains("YT1000000002"));
    }

    @Test
    public void untickingKeepsThatParcelOutOfTheDeletion() throws Exception {
        // Two parcels from the same carrier, so only the code tells the rows apart.
        String uid = user("shunfeng", "SF1000000001", "shunfeng", "SF1000000007");
        post("Api/Courier/delHistory", "uid", uid, "code", "SF1000000001,SF1000000007", "exname", "shunfeng,shunfeng");
        Host h = open(uid, "RecycleActivity", new Intent());
        ListView lv = (ListView) h.find("lvRecycle");
        h.tap("ivRecyclechoose");
        // Row 1 is SF...07; row 2, SF...01, is ticked and then unticked, so only SF...07 is
        // deleted.
        tap(h, row(lv, 1, R.id.cbRecycle));
        tap(h, row(lv, 2, R.id.cbRecycle));
        tap(h, row(lv, 2, R.id.cbRecycle));
        h.tap("tvRecycledelete");
        String bin = list(uid, "10");
        assertTrue(bin.contains("SF1000000001") && !bin.contains("SF1000000007"));
    }
}
