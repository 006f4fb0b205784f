/*
 * Describes a header bar: a title, whether to show a close button, and an ordered list of buttons,
 * each a nested BtnInfo with a name, an image URL string and an action string.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class RefleshNvHeaderBean implements Serializable {
	private ArrayList<RefleshNvHeaderBean.BtnInfo> buttons;
	/**
	 * A primitive boolean, so it reads false when not set.
	 */
	private boolean showCloseBtn;
	private String title;

	public ArrayList<RefleshNvHeaderBean.BtnInfo> getButtons() {
		return buttons;
	}

	public void setButtons(ArrayList<RefleshNvHeaderBean.BtnInfo> buttons) {
		this.buttons = buttons;
	}

	public boolean isShowCloseBtn() {
		return showCloseBtn;
	}

	public void setShowCloseBtn(boolean showCloseBtn) {
		this.showCloseBtn = showCloseBtn;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The three strings are kept as given; btnAction is neither parsed nor run here.
	 */
	public static class BtnInfo implements Serializable {
		private String btnAction;
		private String btnImgUrl;
		private String btnName;

		public String getBtnAction() {
			return btnAction;
		}

		public void setBtnAction(String btnAction) {
			this.btnAction = btnAction;
		}

		public String getBtnImgUrl() {
			return btnImgUrl;
		}

		public void setBtnImgUrl(String btnImgUrl) {
			this.btnImgUrl = btnImgUrl;
		}

		public String getBtnName() {
			return btnName;
		}

		public void setBtnName(String btnName) {
			this.btnName = btnName;
		}

	}
}
