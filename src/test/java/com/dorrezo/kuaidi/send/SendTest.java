/*
 * Exercises the send screens: online ordering, the address book, price and delivery-time inquiry,
 * and the address input history. login() stores a uid in the "login" preferences and resets two
 * MyexpressActivity statics, and tests that skip it order with an empty uid. pick() fills the
 * address editor that a row opens. Tests record the backend log size before an action, so that
 * log() only sees the requests that action caused.
 */
package com.dorrezo.kuaidi.send;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.mainpage.MyexpressActivity;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a pickup, the address book, price and delivery-time inquiry. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** Logs uid in; MyexpressActivity's statics start as in a new process (Robolectric keeps them between tests). */
    private static void login(String uid) {
        // isrefresh and refreshone are set back on every login, because a value left by an earlier
        // test would otherwise carry over.
        MyexpressActivity.isrefresh = "1";
        MyexpressActivity.refreshone = "0";
        // commit() writes synchronously, so the uid is stored before the next launched activity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("uid", uid).commit();
    }

    private static String text(Host h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    /** The last backend line for an endpoint (or "" when none came since `from`). */
    private static String log(String api, int from) {
        String s = "";
        // Matching uses contains, and the loop keeps overwriting s; with two getcompany lines
        // after from, the second one is returned.
        for (int i = from; i < Host.backendLog.size(); i++) if (Host.backendLog.get(i).contains(api)) s = Host.backendLog.get(i);
        return s;
    }

    private static String phone() {
        // The nanoTime remainder is padded to 8 digits, e.g. ...123456789 gives "13923456789", so
        // each call usually yields a different 11-digit number.
        return String.format("139%08d", System.nanoTime() % 100000000);
    }

    /** Types an address into the picker the row opens; province = the wheel's row. */
    private static void pick(Host h, String row, String name, String phone, int province, String address) {
        h.tap(row);
        h.type("etNotifysendexpressis", name);
        h.type("etNotifysendexpressis2", phone);
        // The wheel is set directly to the province row before btn_confirm. Row 0 yields
        // 北京市-北京市-东城区 and row 1 yields 天津市-天津市-和平区, as the assertions below show.
        h.tap("etNotifysendexpressis3");
        ((WheelView) h.find("id_province")).setCurrentItem(province);
        h.tap("btn_confirm");
        h.type("etNotifysendexpressis4", address);
        h.tap("tvAddaddresssave");
    }

    @Test
    public void bookAPickupAndSeeItUnderMyReservations() {
        login("1");
        Host h = new Host().launch("OnlineorderActivity");
        // User "1" starts with a saved sender, shown as name, four spaces, phone.
        assertEquals("小明    13900000001", text(h, "tvOnlineordername"));
        h.tap("tvOnlineordername1");
        // Row 2 of the address list becomes the recipient.
        h.item("lvMyexpressall", 2);
        assertEquals("上海上海市浦东新区  世纪大道100号", text(h, "tvOnlineorderaddress1"));
        h.tap("ivChangeaddress");
        assertEquals("小红    13700000000", text(h, "tvOnlineordername"));
        assertEquals(6, ((ListView) h.find("lvCourier")).getCount());
        int from = Host.backendLog.size();
        h.tap("tvRegister");
        // After the swap, the ordernew request carries 小红 as the sender and 小明 as the recipient.
        assertTrue(log("ordernew", from).contains("fromname=小红, fromphone=13700000000, fromaddress=上海-上海市-浦东新区 世纪大道100号, toname=小明"));
        assertEquals("下单成功!", text(h, "tvOrderdialogtitle"));
        assertEquals("小红", h.activity().getSharedPreferences("login", 0).getString("toname", ""));
        h.back();
        h.tap("tvMyyuyue");
        ((ViewPager) h.find("moretab_viewPager1")).setCurrentItem(1);
        // Turning the pager directly bypasses tap's own settle, so the page scroll and the list
        // load are run here.
        h.settle();
        assertTrue(h.screen().contains("tvname1 TextView \"小红\""));
    }

    @Test
    public void aGuestTypesBothAddressesSwapsThemAndOrders() {
        Host h = new Host().launch("OnlineorderActivity");
        String p1 = phone(), p2 = phone();
        pick(h, "tvOnlineordername", "张三", p1, 0, "长安街1号");
        pick(h, "tvOnlineordername1", "李四", p2, 1, "南京路2号");
        // The screen joins the region and street without dashes, while the request below carries
        // them with dashes.
        assertEquals("天津市天津市和平区  南京路2号", text(h, "tvOnlineorderaddress1"));
        // The mark is taken before the weight is typed, so the getcompany call the swap causes
        // already carries weight=3.
        int from = Host.backendLog.size();
        h.type("etAgingfirst2", "3");
        h.tap("ivChangeaddress");
        assertEquals("李四    " + p2, text(h, "tvOnlineordername"));
        assertEquals("张三    " + p1, text(h, "tvOnlineordername1"));
        // The carrier query follows the swap: from holds the Tianjin address and to holds the
        // Beijing one.
        assertTrue(log("getcompany", from).contains("fromaddress=天津市-天津市-和平区 南京路2号, toaddress=北京市-北京市-东城区 长安街1号, weight=3"));
        h.tap("tvRegister");
        assertEquals("您的订单正在处理，请耐心等待\n预约成功，请等待快递公司联系", text(h, "tvOrderdialogtitle1"));
        assertTrue(log("ordernew", from).contains("fromname=李四, fromphone=" + p2));
        // A guest orders with an empty uid, and shunfeng is the carrier sent.
        assertTrue(log("ordernew", from).contains("weight=3, uid=, company=shunfeng"));
        h.back();
        h.tap("tvOnlineordername");
        assertEquals("李四", text(h, "etNotifysendexpressis"));
        // Reopening the sender editor shows the values saved for this order, now the swapped
        // sender.
        assertEquals("天津市-天津市-和平区", text(h, "etNotifysendexpressis3"));
    }

    @Test
    public void anOrderNeedsBothAddressesAndTheTerms() {
        Host h = new Host().launch("OnlineorderActivity");
        h.tap("ivChangeaddress");
        assertEquals("请填写寄件地", ShadowToast.getTextOfLatestToast());
        // Without both addresses, tvRegister is not on screen at all.
        assertNull(h.find("tvRegister"));
        pick(h, "tvOnlineordername", "张三", phone(), 0, "长安街1号");
        h.tap("ivChangeaddress");
        assertEquals("请填写收件地", ShadowToast.getTextOfLatestToast());
        pick(h, "tvOnlineordername1", "李四", phone(), 0, "南京路2号");
        // Tapping the terms text opens OrderinformationActivity; back returns to the order.
        h.tap("tvOnlineordertext");
        assertEquals("OrderinformationActivity", h.activity().getClass().getSimpleName());
        h.back();
        int from = Host.backendLog.size();
        h.tap("cbOnline");
        h.tap("tvRegister");
        // With cbOnline toggled by the tap, tvRegister sends no ordernew request.
        assertEquals("", log("ordernew", from));
    }

    @Test
    public void priceInquiryListsCarriersForTheWeightAndOpensTheOrder() {
        Host h = new Host().launch("PriceinquiryActivity");
        h.tap("tvPriceinquirycheck");
        assertEquals("请选择寄件地和收件地", ShadowToast.getTextOfLatestToast());
        h.tap("etPriceinquiryfrom");
        // Each picker is confirmed at its starting wheel position.
        h.tap("btn_confirm");
        h.tap("etPriceinquiryto");
        h.tap("btn_confirm");
        int from = Host.backendLog.size();
        h.tap("tvPriceinquirycheck");
        // Without a typed weight, the query sends weight=1.
        assertTrue(log("getcompany", from).contains("weight=1"));
        String one = text(h, "tvCheckexpressoutletitemscope");
        h.type("etPriceinquiryweight", "5");
        h.tap("tvPriceinquirycheck");
        assertTrue(log("getcompany", from).contains("weight=5"));
        // Weight 5 must change the first result's text.
        assertFalse(one.equals(text(h, "tvCheckexpressoutletitemscope")));
        h.tap("ivPriceinquirylocation");
        // The location tap raises the permission request, and back answers it with nothing
        // granted, hence the toast.
        h.back();
        assertEquals("没有定位权限!", ShadowToast.getTextOfLatestToast());
        h.tap("ivPriceinquirylocation");
        // grant answers the pending request as granted, and the dialog then opens.
        h.grant("ACCESS_COARSE_LOCATION");
        assertEquals("AgingDialog", h.top().getClass().getSimpleName());
        h.back();
        h.tap("tvOnline");
        assertEquals("OnlineorderActivity", h.activity().getClass().getSimpleName());
    }

    @Test
    public void deliveryTimeInquiryFromTheMenu() {
        Host h = new Host().launch("MainmenuActivity");
        h.tap("ivChecktime");
        h.tap("etPriceinquiryfrom");
        h.tap("btn_confirm");
        h.tap("etPriceinquiryto");
        h.tap("btn_confirm");
        h.tap("tvPriceinquirycheck");
        assertEquals("时效查询", text(h, "tvPriceinquirytitle"));
        // Six carriers are listed; the first row's reference time reads one day.
        assertEquals(6, ((ListView) h.find("lvPriceinquiry")).getCount());
        assertEquals("参考时间: 预计1天", text(h, "tvCheckexpressoutletitemnumber"));
        assertTrue(text(h, "tvCheckexpressoutletitemscope").startsWith("预计送达："));
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        login("2");
        Host h = new Host().launch("AddressActivity");
        h.tap("tvAddressadd");
        h.tap("tvAddaddresssave");
        // Saving an empty form only shows a toast.
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        h.type("etNotifysendexpressis", "王五");
        h.type("etNotifysendexpressis2", "1395555");
        h.tap("etNotifysendexpressis3");
        h.tap("btn_confirm");
        h.type("etNotifysendexpressis4", "长安街5号");
        h.tap("cbAddaddressdefault");
        h.tap("tvAddaddresssave");
        // With every other field filled, a 7-digit phone is rejected.
        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast());
        h.type("etNotifysendexpressis2", "13955556666");
        h.tap("tvAddaddresssave");
        assertEquals("王五", text(h, "tvAdressitemname"));
        // Position 1 is the one the list's item listener receives, and it opens the saved address
        // for editing.
        h.item("lvAddress", 1);
        assertTrue(((CheckBox) h.find("cbAddaddressdefault")).isChecked());
        h.type("etNotifysendexpressis", "王六");
        h.tap("tvAddaddresssave");
        assertEquals("王六", text(h, "tvAdressitemname"));
        // The edited address keeps its default mark.
        assertTrue(h.find("ivAddressmoren") != null);
        h.item("lvAddress", 1);
        h.tap("tvAddaddressdelete");
        h.tap("tvChecknetdialogsure");
        // Deleting the only address leaves the empty message.
        assertEquals("没有常用地址哦~", text(h, "tvNull"));
    }

    @Test
    public void typedAddressIsRememberedInTheHistory() {
        Host h = new Host().launch("AddressinputActivity");
        h.tap("rlAddress1");
        h.tap("btn_confirm");
        h.type("etSearchexpress", "中关村");
        // The activity is kept before the tap because it finishes, and Host then drops it from the
        // stack, so activity() would no longer return it.
        Activity a = h.activity();
        h.tap("tvSearchexpresscheck");
        Intent r = shadowOf(a).getResultIntent();
        // etstr is the confirmed region plus the keyword, with no separators, while area holds
        // only province-city with a dash.
        assertEquals("北京市北京市东城区中关村", r.getStringExtra("etstr"));
        assertEquals("北京市-北京市", r.getStringExtra("area"));
        h = new Host().launch("AddressinputActivity");
        // A fresh launch reads the keyword back from the history.
        assertEquals("中关村", text(h, "tvSearchexpresshistorynumber"));
        a = h.activity();
        h.item("lvSearchexpresshistory", 1);
        // Picking a history row returns the keyword itself as "keywords".
        assertEquals("中关村", shadowOf(a).getResultIntent().getStringExtra("keywords"));
        h = new Host().launch("AddressinputActivity");
        // Picking the same keyword from history leaves a single entry; the other 2 adapter rows
        // are not history entries.
        assertEquals(1, ((ListView) h.find("lvSearchexpresshistory")).getAdapter().getCount() - 2);
        h.tap("ivSearchexpresshistoryitem");
        // Deleting that entry hides the history section.
        assertNull(h.find("rlSearchexpresshistory"));
    }
}
