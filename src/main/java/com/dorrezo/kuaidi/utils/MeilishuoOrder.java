/*
 * Turns a browser cookie string into a map, then requests the list of orders waiting for receipt.
 * It then makes one logistics request per order, in sequence, and keeps only orders that have a
 * waybill number. Every request blocks for up to the 5 second timeout. If one order fails, only
 * that order is skipped; if the list request fails, the method returns an empty list.
 */
package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.bean.SuningBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Reads Meilishuo orders from the shop's mobile JSON pages with the logged-in WebView's cookie
 * string.
 */
public class MeilishuoOrder {
    /**
     * Reads the orders waiting for receipt ({"data":{"list":[{"orderId","goods":[{"title","img"}]}]}}),
     * then each order's logistics ({"data":{"expressName","expressNo"}}). Returns one bean per
     * order that has a waybill number: ordernumber = waybill, exname = carrier, name and url of the
     * first item.
     */
    public List<SuningBean> getList(String cookie) {
        // cookie 以分号分散为字符串数组
        Map<String, String> cookies = new HashMap<String, String>();
        // Each piece is split at its first '=' only, and keys are trimmed to drop the space after
        // ';'. For example, "a=1; b=x=y" gives a→"1" and b→"x=y"; a piece with no '=' maps to "".
        for (String s : cookie.split(";")) {
            String[] temp = s.split("=", 2);
            cookies.put(temp[0].trim(), temp.length > 1 ? temp[1] : "");
        }
        List<SuningBean> list = new ArrayList<SuningBean>();
        try {
            String body = Jsoup.connect("https://m.meilishuo.com/aj/order/list?status=wait_receive")
                    .cookies(cookies).ignoreContentType(true).timeout(5000).execute().body();
            // If "data" or "list" is missing, a JSONException is thrown and caught by the outer
            // handler, so the list comes back empty.
            JSONArray orders = new JSONObject(body).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                // The per-order try means a failed logistics request or bad JSON drops only this
                // order, and the loop goes on.
                try {
                String logistics = Jsoup.connect("https://m.meilishuo.com/aj/order/logistics?orderId=" + order.getString("orderId"))
                        .cookies(cookies).ignoreContentType(true).timeout(5000).execute().body();
                JSONObject express = new JSONObject(logistics).getJSONObject("data");
                // optString gives "" when expressNo is absent, so such orders produce no bean.
                if (!express.optString("expressNo").equals("")) {
                    // Only the first entry of goods is used; an empty goods array throws and the
                    // order is skipped.
                    JSONObject goods = order.getJSONArray("goods").getJSONObject(0);
                    SuningBean suningBean = new SuningBean();
                    suningBean.ordernumber = express.getString("expressNo");
                    suningBean.exname = express.getString("expressName");
                    suningBean.name = goods.getString("title");
                    suningBean.url = goods.getString("img");
                    list.add(suningBean);
                }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
