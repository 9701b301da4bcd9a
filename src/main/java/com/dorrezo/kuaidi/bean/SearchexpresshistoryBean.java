/*
 * Serializable record of eight strings with no defaults; each field stays null until assigned.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class SearchexpresshistoryBean implements Serializable {
	public String time;
	public String expressNumber;
	public String expressCompany;
	public String express_name;
	public String context;
	public String exname;
	public String ordernumber;
	public String date;
}
