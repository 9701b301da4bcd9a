/*
 * Plain record of five public strings with no behaviour; not Serializable.
 */
package com.dorrezo.kuaidi.bean;

public class SuningBean {
	public String name;
	public String productid;
	public String ordernumber;
	public String url;
	public String exname;// 快递公司名称
}
