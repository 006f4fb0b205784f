/*
 * Holds one article from a server reply as five strings with plain getters and setters; no field
 * is checked or converted, so a null stays null.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class Article implements Serializable {
	/**
	 * Kept as the text the reply carries; nothing here parses it into a date, so callers get the
	 * string unchanged.
	 */
	private String createTime;
	private String imageUrl;
	private String source;
	private String title;
	private String url;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
