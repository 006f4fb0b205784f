/*
 * Like the add variant but with isSuccess in place of eId: dialogContent plus the int fields
 * eStatus, isShowDialog and isSuccess, which are numbers, not booleans, and start at 0.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class EnterpriseQualificationDialogueInfo implements Serializable {
	private String dialogContent;
	private int eStatus;
	private int isShowDialog;
	private int isSuccess;

	public String getDialogContent() {
		return dialogContent;
	}

	public void setDialogContent(String dialogContent) {
		this.dialogContent = dialogContent;
	}

	/**
	 * As in the add variant, the e stays lower-case in geteStatus and seteStatus.
	 */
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

	public int getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
}
