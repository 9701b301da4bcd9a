/*
 * Reads a Taobao user's orders awaiting confirmation, then the parcels of each order, through
 * signed h5 API calls made with the user's cookie. queryBoughtList returns the order ids from the
 * first page of that list. getLogisticInfo takes those ids and returns one TaobaoBean per parcel
 * that has a tracking number. Both methods sign with MD5 over the token from the _m_h5_tk cookie,
 * the request time, the app key and the JSON data, and both unwrap a JSONP reply before parsing
 * it.
 */
package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.bean.TaobaoBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class TaobaoOrder {
	public ArrayList<TaobaoBean> getLogisticInfo(String cookieStr,ArrayList<String> boughtlist ) {
		
		// cookie 以分号分散为字符串数组
		String[] cookieArray = cookieStr.split(";");
		Map<String, String> cookies = new HashMap<String, String>();
		for (String s : cookieArray) {
			String[] temp = s.split("=", 2);
			String key = temp[0];
			String value = temp[1];
			cookies.put(key, value);
		}
		Document doc = null;
		String token = "";
		// The same t string goes into the signature and the URL, and one value serves every order
		// in the loop.
		String timestamp = System.currentTimeMillis() + "" + ((int) Math.random() * 1000);
		// Splitting on ';' alone keeps the space after each '; ', so the key may carry a leading
		// space; the token is the value up to its first '_', so f00d_1700 gives f00d, and without
		// the cookie it stays empty.
		if (cookies.containsKey(" _m_h5_tk")) {
			token = cookies.get(" _m_h5_tk").split("_")[0];
		} else if (cookies.containsKey("_m_h5_tk")) {
			token = cookies.get("_m_h5_tk").split("_")[0];
		}
		String appKey = "YOUR_APP_KEY";
		
		ArrayList<TaobaoBean> resultList = new ArrayList<TaobaoBean>();
		
		for(int i=0;i<boughtlist.size();i++) {
			String data = String.format("{\"orderId\":%s}", boughtlist.get(i));// 拼接订单号
			// Sign input is token&t&appKey&data, and data must equal the orderId JSON sent in the
			// URL, which carries it already percent-encoded.
			String sign = MD5(token + "&" + timestamp + "&" + appKey + "&" + data);
			try {
				doc = Jsoup
						.connect("https://api.m.taobao.com/h5/mtop.logistic.getlogisticbyorderid/1.0/?v=1.0&api=mtop.logistic.getLogisticByOrderId&appKey=YOUR_APP_KEY&t="
								+ timestamp + "&callback=mtopjsonp1&type=jsonp&sign=" + sign + "&data=%7B%22orderId%22%3A" + boughtlist.get(i) + "%7D")
						.cookies(cookies).ignoreContentType(true).timeout(5000).get();// Do HttpGet
			} catch (IOException e) {
				e.printStackTrace();
				// A failed request skips that order; the rest are still queried.
				continue;
			}
			String result = doc.text();
			// doc.text() collapses whitespace, so this single-line pattern sees the whole reply;
			// mtopjsonp1({...}) loses its prefix and everything from the last ')' on, while any
			// other reply is parsed as it is.
			Pattern p = Pattern.compile("^mtopjsonp1(.*)$");
			Matcher m = p.matcher(result);
			if (m.matches()) {
				result = result.replace("mtopjsonp1(", "");
				result = result.substring(0, result.lastIndexOf(")"));
			}
			JSONObject json;
			try {
				json = new JSONObject(result);
				JSONArray bagList = json.getJSONObject("data")
						.getJSONArray("orderList").getJSONObject(0)
						.getJSONArray("bagList");
				
				for (int j = 0; j < bagList.length(); j++) {
					// Only bags with a mailNo become beans, each taking its picture and title from
					// the first entry of packageItemList.
					if (bagList.getJSONObject(j).has("mailNo")) {
						TaobaoBean taobaoBean = new TaobaoBean();
						taobaoBean.mailNo = bagList.getJSONObject(j).getString("mailNo");
						taobaoBean.partnerName = bagList.getJSONObject(j).getString("partnerName");
						JSONObject jsonarray = (JSONObject) bagList
								.getJSONObject(j).getJSONArray("packageItemList").get(0);
						taobaoBean.url = jsonarray.getString("itemPic");
						taobaoBean.name = jsonarray.getString("title");
						resultList.add(taobaoBean);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultList;
	}

	/**
	 * 已买到的宝贝
	 * 
	 * @param cookieStr
	 * @return 订单号列表
	 */
	public ArrayList<String> queryBoughtList(String cookieStr) {
		// Fixed request body for tab waitConfirm, page 1 only; it is signed as it stands and sent
		// URL-encoded, so both uses must share this string.
		String data = "{\"spm\":\"a2141.7756461.2.3\",\"tabCode\":\"waitConfirm\",\"page\":1,\"appVersion\":\"1.0\",\"appName\":\"tborder\"}";
		// cookie 以分号分散为字符串数组
		String[] cookieArray = cookieStr.split(";");
		Map<String, String> cookies = new HashMap<String, String>();
		for (String s : cookieArray) {
			String[] temp = s.split("=", 2);
			String key = temp[0];
			String value = temp[1];
			cookies.put(key, value);
		}
		Document doc = null;
		String token = "";
		String timestamp = System.currentTimeMillis() + "" + ((int) Math.random() * 1000);
		if (cookies.containsKey(" _m_h5_tk")) {
			token = cookies.get(" _m_h5_tk").split("_")[0];
		} else if (cookies.containsKey("_m_h5_tk")) {
			token = cookies.get("_m_h5_tk").split("_")[0];
		}
		String appKey = "YOUR_APP_KEY";
		String sign = MD5(token + "&" + timestamp + "&" + appKey + "&" + data);
		try {
			doc = Jsoup
					.connect(
							"https://api.m.taobao.com/h5/mtop.order.queryboughtlist/3.0/?appKey=YOUR_APP_KEY&t="
									+ timestamp
									+ "&sign="
									+ sign
									+ "&api=mtop.order.queryBoughtList&v=3.0&ttid=%23%23h5&ecode=1&AntiFlood=true&AntiCreep=true&LoginRequest=true&type=jsonp&dataType=jsonp&callback=mtopjsonp1&data="+ URLEncoder.encode(data,"utf8"))
					.cookies(cookies)
					.ignoreContentType(true).timeout(5000).get();
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}

		String result = doc.text();
		Pattern p = Pattern.compile("^mtopjsonp1(.*)$");
		Matcher m = p.matcher(result);
		if (m.matches()) {
			result = result.replace("mtopjsonp1(", "");
			result = result.substring(0, result.lastIndexOf(")"));
		}
		ArrayList<String> boughtlist = new ArrayList<String>();
		JSONObject json;
		try {
			json = new JSONObject(result);
			JSONArray groupArray = json.getJSONObject("data")
					.getJSONObject("data").getJSONArray("group");
			for (int i = 0; i < groupArray.length(); i++) {
				// Each group entry is taken to hold the order id as its first key name.
				boughtlist.add(groupArray.getJSONObject(i).names().getString(0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return boughtlist;
	}

	/**
	 * Returns the MD5 digest of s as 32 lowercase hex characters, or null if hashing fails;
	 * getBytes() uses the platform default charset, so non-ASCII input hashes by that encoding.
	 */
	private static final String MD5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s1;
		try {
			byte[] btInput = s.getBytes();
			// 獲得MD5摘要演算法的 MessageDigest 對象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的位元組更新摘要
			mdInst.update(btInput);
			// 獲得密文
			byte[] md = mdInst.digest();
			// 把密文轉換成十六進位制的字元串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the shifted value is masked to four bits:
				// 0xAB (-85) gives high nibble a and low nibble b, written as "ab".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s1 = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
			s1 = null;
		}
		return s1;
	}
	
	public static void main(String[] arsg) {
		String cookieStr = "_m_h5_tk=YOUR_H5_TOKEN_0000000000000; cookie2=YOUR_SESSION_COOKIE";
		TaobaoOrder taobao = new TaobaoOrder();
		ArrayList<String> boughtlist = taobao.queryBoughtList(cookieStr);
		taobao.getLogisticInfo(cookieStr, boughtlist);
		
	}
}
