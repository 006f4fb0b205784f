/*
 * Holds one store activity: the pact fields (title, content, id, type, pactMemberStatus), picUrl,
 * suId, a time string and a nested PromotionMap. The outer class and PromotionMap are both
 * Serializable, so the whole object, promotionMap included, can go through Java serialization.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipStoreActivityInfo implements Serializable {
	private String pactContent;
	private String pactId;
	private int pactMemberStatus;
	private String pactTitle;
	private int pactType;
	private String picUrl;
	/**
	 * Null until set; the setter stores the given object, so it is shared with whoever passed it.
	 */
	private FlagShipStoreActivityInfo.PromotionMap promotionMap;
	private String suId;
	/**
	 * time is kept as a String exactly as given; no date parsing happens here.
	 */
	private String time;

	public String getPactContent() {
		return pactContent;
	}

	public void setPactContent(String pactContent) {
		this.pactContent = pactContent;
	}

	public String getPactId() {
		return pactId;
	}

	public void setPactId(String pactId) {
		this.pactId = pactId;
	}

	public int getPactMemberStatus() {
		return pactMemberStatus;
	}

	public void setPactMemberStatus(int pactMemberStatus) {
		this.pactMemberStatus = pactMemberStatus;
	}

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public FlagShipStoreActivityInfo.PromotionMap getPromotionMap() {
		return promotionMap;
	}

	public void setPromotionMap(FlagShipStoreActivityInfo.PromotionMap promotionMap) {
		this.promotionMap = promotionMap;
	}

	public String getSuId() {
		return suId;
	}

	public void setSuId(String suId) {
		this.suId = suId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * A static nested class, so it needs no outer instance; its hasTitle is a String here, while
	 * LearnDataInfo keeps a field of the same name as an int.
	 */
	public static class PromotionMap implements Serializable {
		private String hasTitle;
		private String title;
		private String url;

		public String getHasTitle() {
			return hasTitle;
		}

		public void setHasTitle(String hasTitle) {
			this.hasTitle = hasTitle;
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
}
