/*
 * Serializable record of nine public strings, all null until assigned, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class MynewsBean implements Serializable {
	public String title;
	public String text;
	public String icon;
	public String date;
	public String addtime;
	public String type;
	public String exname;
	public String ordernumber;
	public String message;
}
