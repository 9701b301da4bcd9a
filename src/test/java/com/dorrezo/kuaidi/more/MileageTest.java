/*
 * Robolectric tests cover the rankings screen, the mileage page and friends imported from
 * contacts. Each test logs in a user and opens a screen through Host. The expected names, uids and
 * figures are fetched with Device.ask from the same backend endpoints the screen calls. This way
 * the assertions follow the backend's data rather than fixed values. The backend is started once
 * for the class.
 */
package com.dorrezo.kuaidi.more;

import android.webkit.WebView;
import android.widget.AdapterView;

import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.dorrezo.kuaidi.more.Device.login;
import static com.dorrezo.kuaidi.more.Device.open;
import static com.dorrezo.kuaidi.more.Device.ask;
import static com.dorrezo.kuaidi.more.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rankings, a mileage page, and friends imported from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class MileageTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void rankedUserOpensTheirMileagePage() throws Exception {
        login("1", "13900000001");
        Host h = open("DeliveryActivity", "uid", "1");
        assertEquals("里程榜", text(h, "tvDeliverytitle"));
        // Entry 1 of the mileage list is the one behind ivDeliveryicon1, so its uid must reach the
        // opened page as the "uid" extra.
        String first = ask("Api/Bangdan/lichenglist", "1").getJSONArray("licheng").getJSONObject(1).getString("uid");
        h.tap("ivDeliveryicon1");
        assertEquals("PackagemilesActivity", h.activity().getClass().getSimpleName());
        assertEquals(first, h.activity().getIntent().getStringExtra("uid"));
    }

    @Test
    public void mileagePageShowsTheUserAndSharesTheFigures() throws Exception {
        login("1", "13900000001");
        Host h = open("PackagemilesActivity", "uid", "3");
        // The page's uid extra becomes the query of the URL the WebView loads.
        assertTrue(shadowOf((WebView) h.find("webViewpackage")).getLastLoadedUrl().endsWith("?uid=3"));
        h.tap("ivPackagemilesshare");
        assertEquals("ShareDialog", h.top().getClass().getSimpleName());
        // The share text uses the counts of uid 1, the logged-in user, not of uid 3 whose page is
        // shown.
        JSONObject count = ask("Api/Baoguolicheng/getCount", "1");
        // content is a private field of the dialog, read by reflection.
        String content = ReflectionHelpers.getField(h.top(), "content");
        assertTrue(content, content.contains(count.getString("package_count") + "个包裹") && content.contains(count.getString("licheng") + "KM"));
    }

    /** The three rankings by the cover flow's position modulo 3; the podium shows entries 1, 0, 2 in its middle, left, right. */
    @Test
    public void threeRankingsFillThePodium() throws Exception {
        login("1", "13900000001");
        Host h = open("DeliveryActivity", "uid", "1");
        AdapterView<?> flow = (AdapterView<?>) h.find("fancyCoverFlow");
        // Each row holds the endpoint suffix, the JSON key of its array, and the title shown.
        String[][] modes = {{"companylist", "companys", "快递公司榜"}, {"lichenglist", "licheng", "里程榜"}, {"packagelist", "baoguo", "包裹榜"}};
        for (int i = 0; i < 3; i++) {
            // Positions 27, 28 and 29 are 0, 1 and 2 modulo 3, selecting companies, mileage and
            // packages in turn.
            flow.setSelection(27 + i);
            h.settle();
            // The flow may report one selection twice; the second request's loading dialog then covers the
            // first, which nothing dismisses: the user closes it with Back, as the dialog allows.
            while (h.top() instanceof LoadingDialog) h.back();
            JSONObject res = ask("Api/Bangdan/" + modes[i][0], "1");
            JSONArray rows = res.getJSONArray(modes[i][1]);
            assertEquals(modes[i][2], text(h, "tvDeliverytitle"));
            String[] slots = {"tvDelivery2", "tvDelivery1", "tvDelivery3"};
            for (int j = 0; j < 3; j++) {
                String name = rows.getJSONObject(j).getString("name");
                // Only the user rankings (i above 0) replace an empty name with "用户暂无昵称"; company
                // names are shown as they come.
                assertEquals(i > 0 && name.isEmpty() ? "用户暂无昵称" : name, text(h, slots[j]));
            }
            // ivDeliveryicon12 is the icon of entry 0, the one whose name is in tvDelivery2.
            h.tap("ivDeliveryicon12");
            if (i == 0) {
                assertEquals("DeliveryActivity", h.activity().getClass().getSimpleName()); // companies open no page
                assertNull(h.find("rlDeliverysecendb")); // nor show the friends' podium
                continue;
            }
            assertEquals(rows.getJSONObject(0).getString("uid"), h.activity().getIntent().getStringExtra("uid"));
            h.back();
            // The friends' podium follows the same 1, 0, 2 order; with n = 2, tvDeliveryb3 shows
            // "暂无". Friend 0 is read unguarded, so at least one friend row is needed.
            JSONArray friends = res.getJSONArray("haoyou");
            int n = friends.length(); // the friends' podium: "暂无" where there is nobody
            assertEquals(n > 1 ? name(friends, 1) : "暂无", text(h, "tvDeliveryb1"));
            assertEquals(name(friends, 0), text(h, "tvDeliveryb2"));
            assertEquals(n > 2 ? name(friends, 2) : "暂无", text(h, "tvDeliveryb3"));
            h.tap("ivDeliveryicon12b");
            assertEquals(friends.getJSONObject(0).getString("uid"), h.activity().getIntent().getStringExtra("uid"));
            h.back();
        }
    }

    /** A contact's number (spaces and all) matches a user, who joins the friend list; a contact without a sort key is listed too. */
    @Test
    public void importedContactBecomesAFriend() throws Exception {
        // The spaced number maps to the user with phone 13900000003, uid 3; the second contact has
        // a null sort key.
        Host.contact("老王", "139 0000 0003", "LAO 老 WANG 王");
        Host.contact("快递", "95338", null);
        login("2", "13900000002");
        Host h = open("DeliveryActivity", "uid", "2");
        assertFalse(friends(h, "2").contains("3"));
        h.tap("tvFriend2");
        h.grant("READ_CONTACTS");
        assertEquals(1, ((AdapterView<?>) h.find("lvAddress")).getAdapter().getCount() - 2); // XListView adds a header and a footer
        h.tap("tvImportsure");
        assertEquals("DeliveryActivity", h.activity().getClass().getSimpleName());
        assertTrue(friends(h, "2").contains("3"));
    }

    /**
     * Empty names become "用户暂无昵称", as the podium shows them.
     */
    private static String name(JSONArray a, int i) throws Exception {
        String n = a.getJSONObject(i).getString("name");
        return n.isEmpty() ? "用户暂无昵称" : n;
    }

    /**
     * Returns the uids of the backend's friend list for uid and asserts that the on-screen list
     * has as many rows.
     */
    private static List<String> friends(Host h, String uid) throws Exception {
        List<String> l = new ArrayList<>();
        JSONArray a = ask("Api/Bangdan/friendlist", uid).getJSONArray("friendlist");
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i).getString("uid"));
        // When the list view is absent, the screen counts as showing zero rows.
        assertEquals(a.length(), h.find("lvSearchexpresshistory") == null ? 0 : ((AdapterView<?>) h.find("lvSearchexpresshistory")).getCount());
        return l;
    }

}
