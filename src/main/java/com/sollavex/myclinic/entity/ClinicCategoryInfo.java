/*
 * Holds a two-level category list from a server reply: a named category and its ChildBean entries,
 * each with its own name, the names gcate1Name and gcate2Name, a picture URL and an int flag. Only
 * plain getters and setters, so the getters return the same objects that were set, with no copies.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class ClinicCategoryInfo implements Serializable {
	private String cateName;
	/**
	 * Null until set; changes made to the returned list change this object.
	 */
	private ArrayList<ChildBean> child;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public ArrayList<ChildBean> getChild() {
		return child;
	}

	public void setChild(ArrayList<ChildBean> child) {
		this.child = child;
	}

	public static class ChildBean implements Serializable {
		private String cateName;
		private String gcate1Name;
		private String gcate2Name;
		private String imageUrl;
		/**
		 * An int exactly as the reply sends it; this class gives its values no meaning.
		 */
		private int isJoinCate;

		public String getCateName() {
			return cateName;
		}

		public void setCateName(String cateName) {
			this.cateName = cateName;
		}

		public String getGcate1Name() {
			return gcate1Name;
		}

		public void setGcate1Name(String gcate1Name) {
			this.gcate1Name = gcate1Name;
		}

		public String getGcate2Name() {
			return gcate2Name;
		}

		public void setGcate2Name(String gcate2Name) {
			this.gcate2Name = gcate2Name;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public int getIsJoinCate() {
			return isJoinCate;
		}

		public void setIsJoinCate(int isJoinCate) {
			this.isJoinCate = isJoinCate;
		}

	}
}
