package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SaleControlModel implements Serializable {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
