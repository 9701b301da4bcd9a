package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.bean.JDBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads JD orders from the shop's mobile order pages with the logged-in WebView's cookie string.
 */
public class JDOrder {
    /**
     * 待收货订单: one bean per order of the wait4Delivery list, read from its
     * div.order-item[data-orderid][data-third] blocks (.ware-name, .ware-img img). ordernumber holds
     * the order id until getOrderTrack replaces it with the waybill number.
     */
    public List<JDBean> getWait4Delivery(String cookie) {
        List<JDBean> list = new ArrayList<JDBean>();
        Document doc = get("https://home.m.jd.com/newAllOrders/newAllOrders.action?functionId=wait4Delivery&page=1", cookie);
        if (doc == null) {
            return list;
        }
        for (Element order : doc.select("div.order-item")) {
            JDBean jdBean = new JDBean();
            jdBean.ordernumber = order.attr("data-orderid");
            jdBean.third = order.attr("data-third");
            jdBean.name = order.select(".ware-name").text();
            jdBean.url = order.select(".ware-img img").attr("src");
            jdBean.isordernumber = "0";
            list.add(jdBean);
        }
        return list;
    }

    /**
     * Opens each order's tracking page (.track-carrier, .track-waybill) and returns the orders that
     * already have a waybill, with ordernumber = waybill number, exname = carrier and
     * isordernumber = "1".
     */
    public List<JDBean> getOrderTrack(List<JDBean> list, String cookie) {
        List<JDBean> result = new ArrayList<JDBean>();
        for (JDBean jdBean : list) {
            Document doc = get("https://home.m.jd.com/newAllOrders/queryOrderTrack.action?orderId=" + jdBean.ordernumber, cookie);
            if (doc == null) {
                continue;
            }
            String waybill = doc.select(".track-waybill").text().trim();
            if (!waybill.equals("")) {
                jdBean.ordernumber = waybill;
                jdBean.exname = doc.select(".track-carrier").text().trim();
                jdBean.isordernumber = "1";
                result.add(jdBean);
            }
        }
        return result;
    }

    private Document get(String url, String cookie) {
        // cookie 以分号分散为字符串数组
        Map<String, String> cookies = new HashMap<String, String>();
        for (String s : cookie.split(";")) {
            String[] temp = s.split("=", 2);
            cookies.put(temp[0].trim(), temp.length > 1 ? temp[1] : "");
        }
        try {
            return Jsoup.connect(url).cookies(cookies).ignoreContentType(true).timeout(5000).get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
