/*
 * Serializable record of three strings, text, isGoodorbad and num, with no behaviour.
 */
package com.dorrezo.kuaidi.bean;

import java.io.Serializable;

public class ImpressBean implements Serializable {
	public String text;
	public String isGoodorbad;
	public String num;
}
