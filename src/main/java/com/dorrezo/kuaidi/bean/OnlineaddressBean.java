/*
 * Plain record of seven strings; isShow starts as "0", the rest start null.
 */
package com.dorrezo.kuaidi.bean;

public class OnlineaddressBean {
	public String id;
	public String name;
	public String phone;
	public String address;
	public String province;
	public String isdefault;
	public String isShow = "0";
}
