package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * One VIP membership term offered for purchase: its goods id, the text shown, its price, and whether it is the
 * picked one.
 */
public class VipDuration implements Serializable {
	public String gid;
	public String displayText;
	public double price;
	public boolean isSelected;
}
