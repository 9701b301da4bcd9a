/*
 * Collects a Yihaodian user's orders and their shipping details from HTML pages fetched with the
 * user's cookie, returning them as SuningBean objects. A list page gives the order ids. For each
 * id, a detail page supplies the image address, courier and tracking number, and a product page
 * supplies the name, each pulled out by a regular expression.
 */
package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.bean.SuningBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class YihaodianOrder {
	public List<SuningBean> getList(String coo) {
		String cookie = coo;
		
		// cookie 以分号分散为字符串数组
		String[] cookieArray = cookie.split(";");
		// Same cookie-string parsing as the other order readers: each segment needs an '='.
		Map<String, String> cookies = new HashMap<String, String>();
		for (String s : cookieArray) {
			String[] temp = s.split("=", 2);
			String key = temp[0];
			String value = temp[1];
			cookies.put(key, value);
		}
		Document doc = null;
		try {
			doc = Jsoup
					.connect("https://my.m.yhd.com/myH5/h5Logistics/h5OrderLogistics.do").cookies(cookies).ignoreContentType(true).timeout(5000).get();// Do HttpGet
		} catch (IOException e) {
			e.printStackTrace();
			// If the list page cannot be fetched, the result is empty.
			return new ArrayList<SuningBean>();
		}
		String result = doc.text();
		// Runs on doc.text(), so tags are already stripped. Each match runs from the 订单号： label to
		// the next 共, and only the captured digits are kept from it.
		String regex = "订单号：(\\d*).*?共";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(result);
		List<String> list = new ArrayList<String>();
		List<SuningBean> listReturn = new ArrayList<SuningBean>();
		while (m.find()) {
			if (!"".equals(m.group())) {
				list.add(m.group(1).trim());
			}
		}
		if (list.size() != 0) {
			SuningBean suningBean = null;
			for (int i = 0; i < list.size(); i++) {
				suningBean = new SuningBean();
				Document doc1 = null;
				try {
					doc1 = Jsoup
							.connect("https://my.m.yhd.com/myH5/h5Logistics/h5OrderLogisticsDetail.do?orderId="
									+ list.get(i) + "&position=3").cookies(cookies).ignoreContentType(true).timeout(5000).get();// Do HttpGet
				} catch (IOException e) {
					e.printStackTrace();
					// If the detail page fails, the order is left out entirely, while a later
					// failure on the product page still adds the partly filled bean.
					continue;
				}
				// The patterns below run on the page markup rather than its text, and in each
				// while loop the last match wins.
				String sss = doc1.toString();
				String regex1 = "<img width.*?(//.*?\")";
				Pattern p1 = Pattern.compile(regex1);
				Matcher m1 = p1.matcher(sss);
				while (m1.find()) {
					m1.group();
					if (!"".equals(m1.group())) {
						// Strips the literal attribute prefix, quotes, backslashes and the leading
						// <//, so src="//host/a.jpg" ends as host/a.jpg with no scheme; other
						// attribute values leave their text in place.
						suningBean.url = m1.group().replace("img width=\"40\" height=\"40\" src=\"", "").replace("\"","").replace("\\","").replace("<//","").trim();
					}
				}
				String regex2 = "<li> <span>配送公司</span> <span>(.*?)</li>";
				Pattern p2 = Pattern.compile(regex2);
				Matcher m2 = p2.matcher(sss);
				while (m2.find()) {
					if (!"".equals(m2.group())) {
						suningBean.exname = m2.group(1).replace("</span>", "").trim();
					}
				}
				String regex3 = "<li> <span>快递单号</span> <span>(.*?)</li>";
				Pattern p3 = Pattern.compile(regex3);
				Matcher m3 = p3.matcher(sss);
				while (m3.find()) {
					if (!"".equals(m3.group())) {
						// ordernumber receives the tracking number, with tags and the label text
						// removed from the whole match.
						suningBean.ordernumber = m3.group().replace("<li>", "").replace("<span>", "").replace("</span>", "").replace("快递单号", "").replace("</li>","").trim();
					}
				}
				Document doc2 = null;
				try {
					doc2 = Jsoup
							.connect("https://my.m.yhd.com/myH5/h5Logistics/h5OrderProductList.do?orderId="
									+ list.get(i) + "&packageNum=0&position=3").cookies(cookies).ignoreContentType(true).timeout(5000).get();// Do HttpGet
				} catch (IOException e) {
					e.printStackTrace();
					listReturn.add(suningBean);
					continue;
				}
				String name = doc2.toString();
				String regex4 = "<td> <p class=\"item_name\">(.*?)</p> </td>";
				Pattern p4 = Pattern.compile(regex4);
				Matcher m4 = p4.matcher(name);
				while (m4.find()) {
					if (!"".equals(m4.group())) {
						suningBean.name = m4.group().replace("<td>", "").replace("<p class=\"item_name\">", "").replace("</p>", "").replace("快递单号", "").replace("</td>","").trim();
					}
				}
				// One bean is added per order whose detail page loaded, even if no pattern
				// matched.
				listReturn.add(suningBean);
			}
		}
		return listReturn;
	}
}
