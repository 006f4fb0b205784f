package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * A scanned or generated QR code's content: its type and its code (JSON {"codeType", "code"}).
 */
public class ScanCodeBean implements Serializable {
	private String code;
	private int codeType;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public ScanCodeBean() {
	}
	
	public ScanCodeBean(int codeType, String code) {
		this.codeType = codeType;
		this.code = code;
	}
}
