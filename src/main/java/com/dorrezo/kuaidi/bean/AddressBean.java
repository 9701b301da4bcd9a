/*
 * Serializable holder of three public strings, name, address and num, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
	public String name;
	public String address;
	public String num;
}
