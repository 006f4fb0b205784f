package com.sollavex.kkmy.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class AddrItem implements Serializable {
	private int addrCode;
	private int addrId;
	private String addrName;
	private String sortLetters;

	public int getAddrCode() {
		return addrCode;
	}

	public void setAddrCode(int addrCode) {
		this.addrCode = addrCode;
	}

	public int getAddrId() {
		return addrId;
	}

	public void setAddrId(int addrId) {
		this.addrId = addrId;
	}

	public String getAddrName() {
		return addrName;
	}

	public void setAddrName(String addrName) {
		this.addrName = addrName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
