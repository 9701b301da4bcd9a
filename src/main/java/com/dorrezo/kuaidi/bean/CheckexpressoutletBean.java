/*
 * Serializable record of fourteen string fields plus a string list; round starts as an empty
 * string and list as an empty list, so neither is null on a fresh instance.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckexpressoutletBean implements Serializable {
	public String id;
	public String name;
	public String area;
	public String address;
	public String lng;
	public String lat;
	public String phone;
	public String company;
	public String express_smartico;
	public String round = "";
	public String special_service;
	public String authentication;
	public String scope;
	public String isSpecial;
	public ArrayList<String> list = new ArrayList<String>();
}
