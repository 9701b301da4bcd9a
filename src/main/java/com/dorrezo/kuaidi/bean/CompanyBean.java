/*
 * Plain pair of public strings, icon and name, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

public class CompanyBean {
	public String icon;
	public String name;
}
