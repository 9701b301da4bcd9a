/*
 * Robolectric tests cover the edge rules of the courier screens: a location attempt that gets no
 * fix, the province wheel resetting its city, paged loading, a guest trying to favourite and the
 * folded service-area list. Native graphics mode gives views real widths, which the service-area
 * test needs to tell shown tags from hidden ones.
 */
package com.dorrezo.kuaidi.couriers;

import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.dorrezo.kuaidi.couriers.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the couriers and outlets jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouriersRulesTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void aFixThatDoesNotComeEndsInTheFailureToast() {
        Host h = new Host().launch("CourierActivity");
        h.grant("ACCESS_COARSE_LOCATION");
        h.waitMs(6000);
        // With the permission granted but no fix within 6000 ms, the screen shows the failure
        // toast and leaves the list empty.
        assertEquals("定位失败！", toast());
        assertTrue(rows(h, "lvCourier").isEmpty());
    }

    @Test
    public void aNewProvinceResetsTheCityWheel() {
        Host h = new Host().launch("CourierActivity");
        h.back();
        h.tap("etCourier");
        ((WheelView) h.find("id_province")).setCurrentItem(4);
        ((WheelView) h.find("id_city")).setCurrentItem(2);
        ((WheelView) h.find("id_province")).setCurrentItem(2);
        // Turning the province after the city sets the city back to index 0. Province 2 then
        // confirms as "上海市-上海市".
        assertEquals(0, ((WheelView) h.find("id_city")).getCurrentItem());
        h.tap("btn_confirm");
        assertEquals("上海市-上海市", text(h, "etCourier"));
        assertEquals(2, rows(h, "lvCourier").size());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLast() {
        Host h = new Host().launch("CourierActivity");
        h.back();
        h.tap("etCourier");
        ((WheelView) h.find("id_province")).setCurrentItem(5);
        h.tap("btn_confirm");
        // Province 5 holds more than one page; the first confirm loads 10 rows.
        assertEquals(10, rows(h, "lvCourier").size());
        ListView lv = (ListView) h.find("lvCourier");
        // The last adapter position is the footer, and clicking the view built for it asks for the
        // next page.
        lv.getAdapter().getView(lv.getCount() - 1, null, lv).performClick();
        h.settle();
        assertEquals(11, rows(h, "lvCourier").size());
        // One more row arrives, 11 in all, and the footer's text turns empty once the last page is
        // in.
        assertEquals("", ((android.widget.TextView) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getText().toString());
    }

    @Test
    public void aGuestCannotFavourite() {
        Host h = new Host().launch(intent("CourierdetailsActivity").putExtra("phone", "13800000001"));
        // Marks the log size so only the calls caused by this tap are checked.
        int calls = Host.backendLog.size();
        h.tap("ivCourierdetailssave");
        assertEquals("登录后可收藏", toast());
        for (String l : Host.backendLog.subList(calls, Host.backendLog.size())) assertTrue(l, !l.contains("favorite"));
    }

    @Test
    public void serviceAreasShowFoldedAndExpand() {
        Host h = new Host().launch(intent("CourierdetailsActivity").putExtra("phone", "13800000007"));
        ViewGroup areas = (ViewGroup) h.find("wwCheckexpressoutletdetailscope");
        assertEquals(12, areas.getChildCount());
        int folded = 0;
        // A child with width 0 counts as hidden. folded counts the shown tags, which must be some
        // but not all of the 12.
        for (int i = 0; i < 12; i++) folded += areas.getChildAt(i).getWidth() > 0 ? 1 : 0;
        assertTrue(folded > 0 && folded < 12);
        h.tap("llCheckall");
        assertEquals("收起", text(h, "tvCheckall"));
        assertEquals(12, areas.getChildCount());
        h.tap("llCheckall");
        assertEquals("展开", text(h, "tvCheckall"));
        // Folding again removes the hidden children, leaving as many as were shown at first.
        assertEquals(folded, areas.getChildCount());
    }
}
