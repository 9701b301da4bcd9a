/*
 * Plain holder of three public strings, uid, name and icon; not Serializable.
 */
package com.dorrezo.kuaidi.bean;

public class BaoguobaoguoBean {
	public String uid;
	public String name;
	public String icon;
}
