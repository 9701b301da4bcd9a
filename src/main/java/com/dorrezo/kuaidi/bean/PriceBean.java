/*
 * Serializable record of nine strings with no defaults, so each field is null until assigned.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {
	public String express_name;
	public String vote;
	public String price;
	public String timeuse;
	public String express_smartico;
	public String isChoose;
	public String is_online;
	public String phone;
	public String exname;
}
