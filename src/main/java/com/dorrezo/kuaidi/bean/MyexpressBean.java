/*
 * Serializable record of thirteen strings; time and context start empty, so a row whose tracking
 * content array is empty still carries "" for both rather than null.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class MyexpressBean implements Serializable {
	public String ordernumber;
	public String remarks;
	public String subscribe;
	public String express_name;
	public String express_smartico;
	public String status;
	public String exname;
	public String time = "";
	public String context = "";
	public String ico;
	public String number;
	public String date;
	public String isSubscribe;
}
