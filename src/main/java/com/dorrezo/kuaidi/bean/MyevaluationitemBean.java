/*
 * Serializable record of ten strings and one string list; only list has a starting value, an empty
 * list, so every other field is null until assigned.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyevaluationitemBean implements Serializable {
	public String date;
	public String name;
	public String content;
	public String text1;
	public String text2;
	public String isgoodorbad;
	public String isTitlevisiable;
	public String express_name;
	public String time;
	public ArrayList<String> list = new ArrayList<String>();
	public String type;
}
