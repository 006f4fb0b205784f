/*
 * Holds a video's cover image URL, numeric file id and play URL from a server reply. Product keeps
 * one as its video, so this class must stay Serializable for Product to parcel.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class VideoInfo implements Serializable {
	private String coverImageUrl;
	private int fileId;
	private String playFileUrl;

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public String getPlayFileUrl() {
		return playFileUrl;
	}

	public void setPlayFileUrl(String playFileUrl) {
		this.playFileUrl = playFileUrl;
	}
}
