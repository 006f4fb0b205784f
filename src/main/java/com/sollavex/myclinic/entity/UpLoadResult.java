package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class UpLoadResult implements Serializable {
	private String filePath;
	private String url;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
