/*
 * Plain pair of public strings, value and id, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

public class CommentBean{
	public String value;
	public String id;
}
