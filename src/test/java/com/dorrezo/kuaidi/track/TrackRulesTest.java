/*
 * Checks the rules the tracking flows rely on: when the company guess starts, how a user's history
 * is kept apart from a guest's, which actions need a login, how the details screen changes with
 * the parcel status, and how contacts are grouped by initial. It reuses TrackJobsTest's helpers
 * and its shared backend, and the backend log offsets show which requests a step did or did not
 * send.
 */
package com.dorrezo.kuaidi.track;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;
import com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity;
import com.dorrezo.kuaidi.mainpage.SearchexpressActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.addressbook.ContactsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dorrezo.kuaidi.track.TrackJobsTest.app;
import static com.dorrezo.kuaidi.track.TrackJobsTest.details;
import static com.dorrezo.kuaidi.track.TrackJobsTest.login;
import static com.dorrezo.kuaidi.track.TrackJobsTest.request;
import static com.dorrezo.kuaidi.track.TrackJobsTest.search;
import static com.dorrezo.kuaidi.track.TrackJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the tracking jobs rest on: the company guess, the history, the login gate, the status branches, the contact sort. */
@RunWith(RobolectricTestRunner.class)
public class TrackRulesTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    static List<String> numbers(Host h) {
        List<String> l = new ArrayList<>();
        ListView lv = (ListView) h.find("lvSearchexpresshistory");
        // A missing list (lv null) gives an empty list instead of failing.
        for (int i = 0; lv != null && i < lv.getCount(); i++) l.add(((SearchexpresshistoryBean) lv.getItemAtPosition(i)).ordernumber);
        return l;
    }

    @Test
    public void companyIsGuessedAfterFiveCharactersAndAnUnknownOneIsRefused() {
        List<String> out = new ArrayList<>();
        int from = Host.backendLog.size();
        Host h = search(out);
        // Five characters ("SF100") bring up no guess panel and send no Courier/maybe request. Six
        // ("SF1000") give "未知快递公司".
        h.type("etSearchexpress", "SF100");
        assertNull(h.find("llSearchexpress"));
        assertEquals("", request(from, "Api/Courier/maybe"));
        h.type("etSearchexpress", "SF1000");
        assertEquals("未知快递公司    SF1000", text(h, "tvSearchexpresscompany"));
        h.tap("tvSearchexpresscheck");
        // Querying with an unknown company shows a toast and stays on the search screen.
        assertTrue(out.contains("toast: 请选择快递公司"));
        assertTrue(h.activity() instanceof SearchexpressActivity);
        h.type("etSearchexpress", "EA123456789CN");
        assertEquals("EMS    EA123456789CN", text(h, "tvSearchexpresscompany"));
    }

    @Test
    public void aUsersHistoryIsKeptApartFromTheGuestsAndDeletedWithTheUid() {
        List<String> out = new ArrayList<>();
        login("2", "");
        details(out, "shunfeng", "SF1000000007");
        Host h = search(out);
        assertEquals("SF1000000007", numbers(h).get(0));
        int from = Host.backendLog.size();
        h.tap("ivSearchexpresshistoryitem");
        // The delete request carries the user's uid, and the reopened search list no longer has
        // the number.
        assertTrue(request(from, "Api/Courier/delHistory").contains("uid=2"));
        assertFalse(numbers(search(out)).contains("SF1000000007"));
        // As a guest the history is empty, so the user's entries are not shown to the guest.
        login("", "");
        search(out);
        assertTrue(out.contains("toast: 暂无历史记录"));
    }

    @Test
    public void aGuestMustLogInToSubscribeRemarkOrNotifyAndASignedParcelCannotBeSubscribed() {
        List<String> out = new ArrayList<>();
        Host h = details(out, "zhongtong", "ZT1000000003");
        int from = Host.backendLog.size();
        h.tap("tvExpressdetailssubscribe");
        h.tap("tvExpressdetailsnote");
        h.tap("tvExpressdetailsnotify");
        // Each of the three taps gives the login toast, and no remarkAndSubscribe request is sent.
        assertEquals(3, Collections.frequency(out, "toast: 请登录!"));
        assertEquals("", request(from, "Api/Courier/remarkAndSubscribe"));
        assertTrue(h.activity() instanceof ExpressdetailsActivity);
        login("1", "");
        // SF1000000001 is signed (已签收 in TrackJobsTest), so subscribing is refused even when
        // logged in.
        details(out, "shunfeng", "SF1000000001").tap("tvExpressdetailssubscribe");
        assertTrue(out.contains("toast: 亲,只有未送达的快递才能订阅"));
    }

    @Test
    public void detailsFollowTheStatus() {
        List<String> out = new ArrayList<>();
        Host h = details(out, "yunda", "YD1000000004");
        assertEquals("疑难", text(h, "tvExpressdetailsstatus"));
        assertEquals("深圳", text(h, "tvExpressdetailsfirstcity"));
        assertEquals("成都", text(h, "tvExpressdetailsendcity"));
        // With no contact number the phone text reads "暂无联系方式" and the call icon is not shown at
        // all.
        assertEquals("暂无联系方式", text(h, "tvExpressdetailscellnumberis"));
        assertNull(h.find("ivExpressdetailsphone"));
        h = details(out, "yuantong", "YT1000000002");
        assertEquals("派件中", text(h, "tvExpressdetailsstatus"));
        // While out for delivery the transport row is gone and the sign city is shown instead.
        assertNull(h.find("rlExpressdetailstransport"));
        assertEquals("广州", text(h, "tvExpressdetailsfirstcitysign"));
        h = details(out, "shunfeng", "SF1000000007");
        assertEquals("已退签", text(h, "tvExpressdetailsstatus"));
        h.tap("ivExpressdetailscomments");
        assertTrue(out.contains("toast: 签收后可以评价"));
        // An unknown number shows the empty panel and no bottom bar of actions.
        h = details(out, "zhongtong", "ZT9999999999");
        assertTrue(h.find("rlExpressdetailsnone").isShown());
        assertNull(h.find("llExpressdetailsbottom"));
    }

    @Test
    public void contactsAreSortedByTheirPinyinInitial() {
        TrackJobsTest.contacts("张三", "13900000011", "123", "13900000012", "李四", "13900000013", "Bob", "13900000014",
                "赵六", "13900000015", "阿明", "13900000016");
        Host h = new Host().launch(new Intent(app(), ContactsActivity.class).putExtra("page", "1"));
        ListView lv = (ListView) h.find("lvContacts");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getCount(); i++) {
            // Rows are built from the adapter, not taken from the ListView's children, so rows
            // that would be off screen are checked too.
            View row = lv.getAdapter().getView(i, null, lv);
            TextView catalog = (TextView) row.findViewById(R.id.tvContactscatalog);
            // Only the first row of each letter shows its header. 赵六 and 张三 both fall under Z, so
            // 张三 has none, and "123" comes last under "#".
            sb.append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() + ":" : "")
                    .append(((TextView) row.findViewById(R.id.tvContactsname)).getText()).append(' ');
        }
        assertEquals("A:阿明 B:Bob L:李四 Z:赵六 张三 #:123 ", sb.toString());
    }
}
