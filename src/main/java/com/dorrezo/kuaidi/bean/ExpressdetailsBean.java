/*
 * Serializable record of three strings, date, time and info, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class ExpressdetailsBean implements Serializable {
	public String date;
	public String time;
	public String info;
}
