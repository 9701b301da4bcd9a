/*
 * Plain record of four public strings: name, partnerName, mailNo and url.
 */
package com.dorrezo.kuaidi.bean;

public class TaobaoBean {
	public String name;
	public String partnerName;
	public String mailNo;
	public String url;
}
