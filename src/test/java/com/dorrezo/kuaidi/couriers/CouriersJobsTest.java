/*
 * Robolectric tests drive the courier and outlet screens through a Host that launches activities,
 * taps views by id name and keeps a shared backend log. The backend is started once per class.
 * Each test starts from a fresh Host, sometimes after writing a uid with login. Each test then
 * checks list rows, detail texts, toasts and which activity or dialog ends up on top. The helper
 * brands opens the brands screen, tab switches its pager and keyword searches by keyword, while
 * last reads the newest backend log line for an API.
 */
package com.dorrezo.kuaidi.couriers;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dorrezo.kuaidi.R;

import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.companylist.PhoneModel;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dorrezo.kuaidi.couriers.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Couriers and outlets near me, their details, brands, favourites, the phone book and complaints. */
@RunWith(RobolectricTestRunner.class)
public class CouriersJobsTest {
    /**
     * Runs once before any test of the class, so every test shares one backend and one log.
     */
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void couriersOfAPickedCityOpenTheirDetails() {
        Host h = new Host().launch("MainmenuActivity");
        h.tap("ivCourier");
        // Backing out here leaves the screen without a location fix, so the rows below come only
        // from the picked city.
        h.back();
        h.tap("etCourier");
        ((WheelView) h.find("id_province")).setCurrentItem(2);
        h.tap("btn_confirm");
        List<CheckexpressoutletBean> rows = rows(h, "lvCourier");
        assertEquals(2, rows.size());
        assertEquals("13800000004", rows.get(0).phone);
        h.item("lvCourier", 1);
        assertEquals("王海", text(h, "tvCourierdetailcompanyaddress"));
    }

    @Test
    public void courierDetailsFavouriteShareAndRate() {
        login("2");
        // The courier details screen takes the courier's phone as its "phone" extra. The uid
        // written by login("2") must be in prefs before the launch, or saving ends in the guest
        // toast that CouriersRulesTest checks.
        Host h = new Host().launch(intent("CourierdetailsActivity").putExtra("phone", "13800000009"));
        assertEquals("13800000009", text(h, "tvCourierdetailcompany"));
        h.tap("ivCourierdetailssave");
        assertEquals("收藏成功", toast());
        // The whole log is passed as the assertion message, so a failure lists every call the
        // backend saw.
        assertTrue(Host.backendLog.toString(), last("Api/Postman/favorite").contains("kdy_phone=13800000009"));
        h.tap("ivCourierdetailsshare");
        // top() is the front window, so a dialog shows here instead of the activity underneath.
        assertEquals("ShareDialog", h.top().getClass().getSimpleName());
        // Closes the share dialog so the evaluation label underneath can be tapped.
        h.back();
        h.tap("tvCourierdetailcompanyaddressevaluation");
        assertEquals("CommentsActivity", h.activity().getClass().getSimpleName());
    }

    @Test
    public void brandsFilterTheCourierAndOutletTabs() {
        Host h = brands();
        // Tapping the brand label opens a brand list. Picking row 2 writes the brand into the
        // label, and every courier row must then carry that company.
        h.tap("tvMycollectionexpress");
        h.item("lvCheckexpressoutlet", 2);
        String brand = text(h, "tvMycollectionexpress");
        List<CheckexpressoutletBean> rows = rows(h, "lvCourier");
        assertFalse(rows.isEmpty());
        for (CheckexpressoutletBean b : rows) assertEquals(brand, b.company);
        // Tab 1 of the same pager is the outlets page, which repeats the brand pick. Tab 2 is the
        // phone book, checked only for being present.
        tab(h, 1);
        h.tap("tvMycollectionexpress");
        h.item("lvCheckexpressoutlet", 2);
        assertEquals("韵达快递", text(h, "tvMycollectionexpress"));
        rows = rows(h, "lvCheckexpressoutlet");
        assertEquals(1, rows.size());
        assertEquals("1001", rows.get(0).id);
        tab(h, 2);
        assertTrue(h.find("lvPhonenumber") != null);
    }

    @Test
    public void brandsSearchByKeywordOnBothTabsAndOpenTheDetails() {
        Host h = brands();
        h.tap("etCourier");
        // keyword picks the first province and searches, so the field reads province, city and
        // district followed by the keyword.
        keyword(h, "知春路");
        assertEquals("北京市北京市东城区知春路", text(h, "etCourier"));
        assertEquals(1, rows(h, "lvCourier").size());
        h.item("lvCourier", 1);
        assertEquals("13800000001", text(h, "tvCourierdetailcompany"));
        // Returns from the courier details to the brands screen so the pager can be switched to
        // outlets.
        h.back();
        tab(h, 1);
        h.tap("etCheckexpressoutlet");
        keyword(h, "东单");
        assertEquals("1003", rows(h, "lvCheckexpressoutlet").get(0).id);
        h.item("lvCheckexpressoutlet", 1);
        assertEquals("北京市东城区东单北大街5号", text(h, "tvCheckexpressoutletdetailcompanyaddress"));
    }

    /** The brands screen from the home screen's brand icon, after its location attempt. */
    private static Host brands() {
        Host h = new Host().launch("NewmainActivity");
        h.back();
        h.tap("ivNewmainpinpai");
        h.grant("ACCESS_COARSE_LOCATION");
        // Gives the location attempt time to end; CouriersRulesTest shows that a 6000 ms wait ends
        // in the failure toast.
        h.waitMs(6000);
        // If a dialog still covers the activity after the wait, one back closes it so the caller's
        // taps reach the screen.
        if (h.top() != h.activity()) h.back();
        return h;
    }

    private static void tab(Host h, int n) {
        ((ViewPager) h.find("moretab_viewPager")).setCurrentItem(n);
        // Lets the page change and the work it starts finish before the caller reads the new page.
        h.settle();
    }

    /** On AddressinputActivity: picks the first province (北京) on the wheel and searches the keyword. */
    private static void keyword(Host h, String keyword) {
        h.tap("rlAddress1");
        // Confirming without turning the wheel keeps index 0, which is 北京.
        h.tap("btn_confirm");
        h.type("etSearchexpress", keyword);
        h.tap("tvSearchexpresscheck");
    }

    @Test
    public void outletsOfAPickedCityOpenTheirDetails() {
        Host h = new Host().launch("MainmenuActivity");
        h.tap("ivChecknet");
        h.back();
        // Leaving the prompt without granting location gives this toast, so the city has to be
        // picked by hand.
        assertEquals("没有定位权限!", toast());
        h.tap("etCheckexpressoutlet");
        ((WheelView) h.find("id_province")).setCurrentItem(4);
        h.tap("btn_confirm");
        assertEquals("广东省-广州市", text(h, "etCheckexpressoutlet"));
        assertEquals("1005", rows(h, "lvCheckexpressoutlet").get(0).id);
        h.item("lvCheckexpressoutlet", 1);
        assertEquals("天河邮政营业所", text(h, "tvCheckexpressoutletdetailcompany"));
    }

    @Test
    public void outletDetailsFavouriteCallAndShare() {
        login("2");
        // The outlet details take id, address and code extras; here the code is empty.
        Host h = new Host().launch(intent("CheckexpressoutletsdetailsActivity").putExtra("id", "1004")
                .putExtra("address", "上海市浦东新区张杨路500号").putExtra("code", ""));
        assertEquals("上海市浦东新区张杨路500号", text(h, "tvCheckexpressoutletdetailcompanyaddress"));
        h.tap("ivChecknetexpressdetailssave");
        assertEquals("收藏成功", toast());
        h.tap("ivCheckexpressoutletdetailphonecall");
        assertEquals("PhonecallDialog", h.top().getClass().getSimpleName());
        h.back();
        h.tap("ivChecknetexpressdetailsshare");
        assertEquals("ShareDialog", h.top().getClass().getSimpleName());
        h.back();
        h.tap("rlMapclick");
        assertEquals("MapallActivity", h.activity().getClass().getSimpleName());
        // The map screen gets the outlet's latitude as the String extra "lat".
        assertEquals("31.228", h.activity().getIntent().getStringExtra("lat"));
    }

    @Test
    public void myFavouritesListWhatWasStarred() {
        // Logged in as uid 1, so the save below goes to the backend and the favourites list can
        // show it.
        login("1");
        Host h = new Host().launch(intent("CourierdetailsActivity").putExtra("phone", "13800000012"));
        h.tap("ivCourierdetailssave");
        h.back();
        h.launch("MycollectionActivity");
        boolean found = false;
        // |= keeps found true once any row matches, so the position of the starred courier in the
        // list does not matter.
        for (CheckexpressoutletBean b : rows(h, "lvMyexpressall")) found |= b.phone.equals("13800000012");
        assertTrue(found);
    }

    @Test
    public void phoneBookKeepsAStarredCompanyOnTop() {
        Host h = new Host().launch("MainmenuActivity");
        h.tap("ivPhonenumber");
        h.tap("tvPhonenumberedit");
        ListView lv = (ListView) h.find("lvPhonenumber");
        // Before starring, EMS sits at position 2 of the phone book.
        assertEquals("EMS", ((PhoneModel) lv.getAdapter().getItem(2)).getName());
        // Builds the row view for position 2 straight from the adapter and clicks its star, with
        // no scrolling needed.
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.star_iv_listview).performClick();
        h.back();
        h.tap("ivPhonenumber");
        // Reopening the phone book puts EMS at position 0, so the star outlives leaving the
        // screen.
        assertEquals("EMS", ((PhoneModel) ((ListView) h.find("lvPhonenumber")).getAdapter().getItem(0)).getName());
    }

    @Test
    public void complaintsLeadToThePhoneBookTheLineAndThePostalPage() {
        // Opened with the boolean extra expressoryuyue set to true.
        Host h = new Host().launch(intent("KuaiditousuActivity").putExtra("expressoryuyue", true));
        h.tap("ivPhone1");
        assertEquals("PhonenumberActivity", h.activity().getClass().getSimpleName());
        h.back();
        h.tap("ivCountry1");
        assertEquals("PhonecallDialog", h.top().getClass().getSimpleName());
        h.back();
        h.tap("ivYouzheng1");
        assertEquals("YouzhengjubaowebActivity", h.activity().getClass().getSimpleName());
    }

    private static String last(String api) {
        String s = "";
        // Scans the whole log and keeps the latest line that names the API. With no match it
        // returns "", so contains() in the caller is false and the assertion reports it instead of
        // throwing.
        for (String l : Host.backendLog) if (l.contains(api)) s = l;
        return s;
    }
}
