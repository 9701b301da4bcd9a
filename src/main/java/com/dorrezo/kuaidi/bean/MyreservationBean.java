/*
 * Serializable record of fifteen strings; context and time start as empty strings, while every
 * other field, including the from and to name and city fields, starts null.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class MyreservationBean implements Serializable {
	public String id;
	public String ordernumber;
	public String exname;
	public String remarks;
	public String subscribe;
	public String status;
	public String express_name;
	public String express_smartico;
	public String context = "";
	public String time = "";
	public String from_name;
	public String from_city;
	public String to_name;
	public String to_city;
	public String phone;
}
