package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class PromotionActList implements Serializable {
	private String pactTitle;
	private int pactType;

	public String getPactTitle() {
		return pactTitle;
	}

	public void setPactTitle(String pactTitle) {
		this.pactTitle = pactTitle;
	}

	public int getPactType() {
		return pactType;
	}

	public void setPactType(int pactType) {
		this.pactType = pactType;
	}
}
