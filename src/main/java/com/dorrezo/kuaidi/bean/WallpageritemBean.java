/*
 * Serializable record with one int, path, and seven strings; status starts as "0".
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class WallpageritemBean implements Serializable {
	public String id;
	public String title;
	public String name;
	public String thumb;
	public int path;
	public String path1;
	public String cate_id;
	public String status="0";
}
