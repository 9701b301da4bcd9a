/*
 * Serializable holder of three public strings, uid, name and icon, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class FriendBean implements Serializable {
	public String uid;
	public String name;
	public String icon;
}
