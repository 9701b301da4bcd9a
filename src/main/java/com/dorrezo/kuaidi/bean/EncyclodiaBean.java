/*
 * Serializable record of six strings; url and date start empty rather than null.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class EncyclodiaBean implements Serializable{
	public String id;
	public String title;
	public String subtitle;
	public String source;
	public String url = "";
	public String date = "";
}
