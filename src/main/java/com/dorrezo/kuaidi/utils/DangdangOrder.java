package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.bean.SuningBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads Dangdang orders from the shop's mobile pages with the logged-in WebView's cookie string.
 */
public class DangdangOrder {
    /**
     * Lists the orders waiting for receipt (li.order[data-orderid] with .pname and img), then opens
     * each order's logistics page (.express-company, .express-no). Returns one bean per order that
     * has a waybill number: ordernumber = waybill, exname = carrier, name and url of the first item.
     */
    public List<SuningBean> getList(String cookie) {
        // cookie 以分号分散为字符串数组
        Map<String, String> cookies = new HashMap<String, String>();
        for (String s : cookie.split(";")) {
            String[] temp = s.split("=", 2);
            cookies.put(temp[0].trim(), temp.length > 1 ? temp[1] : "");
        }
        List<SuningBean> list = new ArrayList<SuningBean>();
        try {
            Document doc = Jsoup.connect("https://m.dangdang.com/myddorder/orderlist.php?status=wait_receive")
                    .cookies(cookies).ignoreContentType(true).timeout(5000).get();
            for (Element order : doc.select("li.order")) {
                Document logistics;
                try {
                    logistics = Jsoup.connect("https://m.dangdang.com/myddorder/logistics.php?orderid=" + order.attr("data-orderid"))
                            .cookies(cookies).ignoreContentType(true).timeout(5000).get();
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                String number = logistics.select(".express-no").text().trim();
                if (!number.equals("")) {
                    SuningBean suningBean = new SuningBean();
                    suningBean.ordernumber = number;
                    suningBean.exname = logistics.select(".express-company").text().trim();
                    suningBean.name = order.select(".pname").first() == null ? "" : order.select(".pname").first().text();
                    suningBean.url = order.select("img").attr("src");
                    list.add(suningBean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
