/*
 * Serializable group of four strings plus a list of WallpageritemBean entries, which starts empty
 * rather than null.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpagerBean implements Serializable {
	public String category;
	public String name;
	public String id;
	public String title;
	public ArrayList<WallpageritemBean> list = new ArrayList<WallpageritemBean>();
}
