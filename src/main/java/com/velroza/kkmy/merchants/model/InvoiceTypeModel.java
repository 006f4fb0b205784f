package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class InvoiceTypeModel implements Serializable {
	private String name;
	private boolean select;
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
