/*
 * Holds one picture slot with a title, an image URL and two int visibility values. It also holds
 * either a String type or an int eType, depending on which full constructor built it. Each full
 * constructor sets one of those two and leaves the other at its default, null or 0.
 */
package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class PictureListModel implements Serializable {
	private int eType;
	private String imageUrl;
	private String mTitle;
	private int notVisibility;
	private String type;
	private int uploadVisibility;

	/**
	 * Leaves every field at its default, so a bean can be built empty and filled through the
	 * setters.
	 */
	public PictureListModel() {
	}

	/** A picture slot of a qualification upload, named by its type code. */
	public PictureListModel(String title, String type, String imageUrl, int uploadVisibility, int notVisibility) {
		// The two full constructors differ only in a String or an int second argument, so passing
		// an int literal picks the eType one.
		this.mTitle = title;
		this.type = type;
		this.imageUrl = imageUrl;
		this.uploadVisibility = uploadVisibility;
		this.notVisibility = notVisibility;
	}

	/** A picture slot numbered by eType (the audit's identity pictures). */
	public PictureListModel(String title, int eType, String imageUrl, int uploadVisibility, int notVisibility) {
		this.mTitle = title;
		this.eType = eType;
		this.imageUrl = imageUrl;
		this.uploadVisibility = uploadVisibility;
		this.notVisibility = notVisibility;
	}

	/**
	 * Reads 0 for an object built with the String-type constructor.
	 */
	public int geteType() {
		return eType;
	}

	public void seteType(int eType) {
		this.eType = eType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public int getNotVisibility() {
		return notVisibility;
	}

	public void setNotVisibility(int notVisibility) {
		this.notVisibility = notVisibility;
	}

	/**
	 * Reads null for an object built with the eType constructor.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getUploadVisibility() {
		return uploadVisibility;
	}

	public void setUploadVisibility(int uploadVisibility) {
		this.uploadVisibility = uploadVisibility;
	}
}
