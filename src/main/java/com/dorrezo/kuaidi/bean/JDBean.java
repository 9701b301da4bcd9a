/*
 * Plain record of six public strings with no behaviour; not Serializable.
 */
package com.dorrezo.kuaidi.bean;

public class JDBean {
	public String name;
	public String ordernumber;
	public String url;
	public String exname;// 快递公司名称
	public String isordernumber; // 是否有快递单号
	public String third;
}
