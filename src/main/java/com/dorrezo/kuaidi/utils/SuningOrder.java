/*
 * Collects a Suning user's pending-receipt orders and then their courier details, using the
 * caller's cookie string for both requests. getMobileMyOrderListView fetches the order list as
 * JSON and returns order-id and supplier-code pairs. It also fills the listurl field with one
 * SuningBean per order. getSNIPhoneCShopOrdersLogisticsInfoViewpp requests each pair's logistics
 * JSON and rewrites the matching beans in listurl, so both methods must run on the same instance
 * and in that order.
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
import org.jsoup.nodes.Document;

public class SuningOrder {
	/**
	 * Shared by the two request methods: filled by the order-list call, then updated in place and
	 * returned by the logistics call.
	 */
	List<SuningBean> listurl = new ArrayList<SuningBean>();

	/**
	 * 获取订单列表
	 * 
	 * @param cookie
	 *            User's cookie
	 * @return 订单号与供应商编码列表
	 */
	public List<String[]> getMobileMyOrderListView(String cookie) {
		// cookie 以分号分散为字符串数组
		String[] cookieArray = cookie.split(";");
		// The cookie string becomes a name-to-value map; split with limit 2 keeps any '=' inside a
		// value, and every segment must contain '=' or temp[1] is out of range.
		Map<String, String> cookies = new HashMap<String, String>();
		for (String s : cookieArray) {
			String[] temp = s.split("=", 2);
			String key = temp[0];
			String value = temp[1];
			cookies.put(key, value);
		}
		long timestamp = System.currentTimeMillis();
		Document doc = null;
		try {
			doc = Jsoup
					.connect(
							"https://member.suning.com/webapp/wcs/stores/servlet/mobileMyOrderListView?catalogId=10051&storeId=10052&transStatus=waitReceive&pageNumber=1&pageSize=15&_="
									+ timestamp).cookies(cookies).ignoreContentType(true)
					.timeout(5000).get();// Do HttpGet
		} catch (IOException e) {
			e.printStackTrace();
			// A network failure returns an empty list and leaves listurl untouched.
			return new ArrayList<String[]>();
		}
		String result = doc.text();
		List<String[]> list = new ArrayList<String[]>();
		JSONObject json;
		try {
			json = new JSONObject(result);
			JSONArray orderlist = json.getJSONArray("orderlist");
			for (int i = 0; i < orderlist.length(); i++) {
				String orderId = orderlist.getJSONObject(i).getString(
						"orderid");
				String suppliercode = orderlist.getJSONObject(i)
						.getJSONArray("supplierlist").getJSONObject(0)
						.getString("suppliercode");
				// Index 0 is the order id and index 1 the code of the order's first supplier; the
				// logistics method reads the pairs in this layout.
				String[] str = new String[2];
				str[0] = orderId;
				str[1] = suppliercode;
				list.add(str);
				SuningBean suningBean = new SuningBean();
				// 字符串拼接为url
				String productcode = orderlist.getJSONObject(i)
						.getJSONArray("supplierlist").getJSONObject(0)
						.getJSONArray("productlist").getJSONObject(0)
						.getString("productcode");
				// Image address without a scheme: supplier 123 and product 456 give
				// image3.suning.cn/uimg/b2c/newcatentries/123-456_1_100x100.jpg.
				suningBean.url = "image3.suning.cn/uimg/b2c/newcatentries/"
						+ suppliercode + "-" + productcode + "_1_100x100.jpg";
				suningBean.productid = orderlist.getJSONObject(i)
						.getJSONArray("supplierlist").getJSONObject(0)
						.getJSONArray("productlist").getJSONObject(0)
						.getString("productid");
				// Holds the order id for now; the logistics call overwrites it with the tracking
				// number when the product id matches.
				suningBean.ordernumber = orderlist.getJSONObject(i).getString(
						"orderid");
				suningBean.exname = "suning";
				suningBean.name = orderlist.getJSONObject(i)
						.getJSONArray("supplierlist").getJSONObject(0)
						.getJSONArray("productlist").getJSONObject(0)
						.getString("productname");
				listurl.add(suningBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<SuningBean> getSNIPhoneCShopOrdersLogisticsInfoViewpp(
			String cookie, List<String[]> orderlist) {
		// cookie 以分号分散为字符串数组
		String[] cookieArray = cookie.split(";");
		Map<String, String> cookies = new HashMap<String, String>();
		for (String s : cookieArray) {
			String[] temp = s.split("=", 2);
			String key = temp[0];
			String value = temp[1];
			cookies.put(key, value);
		}
		List<String> urllist = new ArrayList<String>();
		Document doc = null;
		long timestamp = System.currentTimeMillis();
		for (int i = 0; i < orderlist.size(); i++) {
			try {
			// Orders whose supplier code is empty are skipped without a request.
			if (!orderlist.get(i)[1].equals("")) {
				doc = null;
				String url = "https://www.suning.com/webapp/wcs/stores/servlet/SNIPhoneCShopOrdersLogisticsInfoViewpp?storeId=10052&catalogId=10051&orderId="
						+ orderlist.get(i)[0]
						+ "&cshopVendorCode="
						+ orderlist.get(i)[1] + "&_=" + timestamp;
				try {
					doc = Jsoup
							.connect(
									"https://www.suning.com/webapp/wcs/stores/servlet/SNIPhoneCShopOrdersLogisticsInfoViewpp?storeId=10052&catalogId=10051&orderId="
											+ orderlist.get(i)[0]
											+ "&cshopVendorCode="
											+ orderlist.get(i)[1] + "&_="
											+ timestamp).cookies(cookies)
							.ignoreContentType(true).timeout(5000).get();// Do HttpGet
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
				String result = doc.text();
				JSONObject json = new JSONObject(result);
				for (int j = 0; j < listurl.size(); j++) {
					// Only the first product of the first distribution entry is compared, against
					// every bean's productid; each matching bean takes the express number, courier
					// and product name.
					if (json.getJSONArray("distributionServiceDetailInfoList")
							.getJSONObject(0).getJSONArray("prodList")
							.getJSONObject(0).getString("prodId").equals(
									listurl.get(j).productid)) {
						SuningBean suningBean1 = new SuningBean();
						listurl.get(j).ordernumber = json
								.getJSONArray("distributionServiceDetailInfoList")
								.getJSONObject(0).getString("expressNo");
						listurl.get(j).exname = json
								.getJSONArray("distributionServiceDetailInfoList")
								.getJSONObject(0).getString("expressCompany");
						listurl.get(j).name = json
								.getJSONArray("distributionServiceDetailInfoList")
								.getJSONObject(0).getJSONArray("prodList")
								.getJSONObject(0).getString("prodName");
					}
				}
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listurl;
	}
	
	/**
	 * Runs the two calls in the required order and prints the courier and tracking number of the
	 * first bean.
	 */
	public static void main(String args[]) {
		String cookie = "YOUR_COOKIE_NAME=YOUR_COOKIE_VALUE";
		SuningOrder suning = new SuningOrder();
		List<String[]> list = suning.getMobileMyOrderListView(cookie);
		List<SuningBean> beans = suning.getSNIPhoneCShopOrdersLogisticsInfoViewpp(cookie,list);
		System.out.println(beans.get(0).exname);
		System.out.println(beans.get(0).ordernumber);
	}
}
