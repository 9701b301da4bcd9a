/*
 * Serializable pair of strings, exname and ordernumber, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class ListselectBean implements Serializable {
	public String exname;
	public String ordernumber;
}
