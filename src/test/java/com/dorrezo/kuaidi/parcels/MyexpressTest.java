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

/** J18: my parcels in four tabs, and the rules of the parcel and reservation lists. */
@RunWith(RobolectricTestRunner.class)
public class MyexpressTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    private static ListView list(Host h, String pager) {
        return (ListView) page((ViewPager) h.find(pager)).findViewById(R.id.lvMyexpressall);
    }

    @Test
    public void myParcelsSubscribeRemarkDeleteAndOpen() throws Exception {
        String uid = user("shunfeng", "SF1000000001", "yuantong", "YT1000000002");
        Host h = open(uid, "MyexpressActivity", new Intent().putExtra("expressoryuyue", true));
        ListView lv = list(h, "moretab_viewPager");
        assertEquals(2, lv.getAdapter().getCount() - 2);
        tap(h, row(lv, 1, R.id.ll1));
        assertEquals(View.VISIBLE, row(lv, 1, R.id.ll2).getVisibility());
        tap(h, row(lv, 1, R.id.ivMyexpressitem));
        h.type("etNotedialog", "书");
        h.tap("tvNotedialogsure");
        assertEquals("书", ((TextView) row(lv, 1, R.id.tvMyexpress1)).getText().toString());
        assertTrue(post("Api/User/myCourier", "uid", uid, "type", "subscribe").contains("\"remarks\":\"书\""));
        tap(h, row(lv, 2, R.id.ll4));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount() - 2);
        assertTrue(post("Api/User/myCourier", "uid", uid, "type", "10").contains("SF1000000001"));
        h.item("lvMyexpressall", 1);
        assertEquals(ExpressdetailsActivity.class, h.activity().getClass());
        assertEquals("YT1000000002", h.activity().getIntent().getStringExtra("code"));
    }

    @Test
    public void eachTabSendsItsTypeAndShowsItsParcels() throws Exception {
        String uid = user("shunfeng", "SF1000000001", "yuantong", "YT1000000002");
        Host h = open(uid, "MyexpressActivity", new Intent());
        int from = Host.backendLog.size();
        String[] shown = {"", "", "SF1000000001", "YT1000000002"};
        for (int i = 1; i < 4; i++) {
            tab(h, "moretab_indicator", i);
            ListView lv = list(h, "moretab_viewPager");
            assertEquals(i == 1 ? 0 : 1, lv.getAdapter().getCount() - 2);
            if (i > 1) assertTrue(((TextView) row(lv, 1, R.id.tvMyexpress1)).getText().toString().endsWith(shown[i]));
        }
        assertEquals(Arrays.asList("subscribe", "6", "3"), sent("Api/User/myCourier", uid, "type", from));
    }
}
