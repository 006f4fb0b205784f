package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class PayMethodInfo implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
