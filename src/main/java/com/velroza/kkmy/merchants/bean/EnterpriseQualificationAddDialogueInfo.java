/*
 * Carries the dialog text dialogContent with eId, eStatus and isShowDialog; the flag is an int
 * rather than a boolean, so callers compare it with a number.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class EnterpriseQualificationAddDialogueInfo implements Serializable {
	private String dialogContent;
	private String eId;
	private int eStatus;
	private int isShowDialog;

	public String getDialogContent() {
		return dialogContent;
	}

	public void setDialogContent(String dialogContent) {
		this.dialogContent = dialogContent;
	}

	/**
	 * The accessors of eId and eStatus keep the lower-case e after get and set, as geteId and
	 * seteStatus.
	 */
	public String geteId() {
		return eId;
	}

	public void seteId(String eId) {
		this.eId = eId;
	}

	public int geteStatus() {
		return eStatus;
	}

	public void seteStatus(int eStatus) {
		this.eStatus = eStatus;
	}

	public int getIsShowDialog() {
		return isShowDialog;
	}

	public void setIsShowDialog(int isShowDialog) {
		this.isShowDialog = isShowDialog;
	}
}
