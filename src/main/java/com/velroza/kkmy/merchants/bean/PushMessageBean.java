/*
 * Holds a push message's title and description plus a nested CustomContent carrying a pushType
 * code and a pushContent string; custom_content is null until set, so read it only after a null
 * check.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class PushMessageBean implements Serializable {
	private CustomContent custom_content;
	private String description;
	private String title;

	public CustomContent getCustom_content() {
		return custom_content;
	}

	public void setCustom_content(CustomContent custom_content) {
		this.custom_content = custom_content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * pushType reads 0 when absent, and pushContent is an opaque string that nothing in this class
	 * parses.
	 */
	public static class CustomContent implements Serializable {
		private String pushContent;
		private int pushType;

		public String getPushContent() {
			return pushContent;
		}

		public void setPushContent(String pushContent) {
			this.pushContent = pushContent;
		}

		public int getPushType() {
			return pushType;
		}

		public void setPushType(int pushType) {
			this.pushType = pushType;
		}

	}
}
