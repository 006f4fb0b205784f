package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * A menu entry (home icons, mine menu, study list): its route code and parameters, name, sub name and pictures.
 */
public class Menu implements Serializable {
	private int code;
	private String imageUrl;
	private String name;
	private String parameters;
	private String secondImageUrl;
	private String subName;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getSecondImageUrl() {
		return secondImageUrl;
	}

	public void setSecondImageUrl(String secondImageUrl) {
		this.secondImageUrl = secondImageUrl;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public Menu() {
	}
	
	/** A menu entry of the bundled home menu file (keys as the JSON field names). */
	public Menu(org.json.JSONObject entry) {
		this.code = entry.optInt("code");
		this.name = entry.optString("name", null);
		this.subName = entry.optString("subName", null);
		this.imageUrl = entry.optString("imageUrl", null);
		this.secondImageUrl = entry.optString("secondImageUrl", null);
		this.parameters = entry.optString("parameters", null);
	}
}
