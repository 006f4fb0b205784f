/*
 * Generic envelope for a clinic API reply: an int code, a message and a result of type T, with
 * plain accessors.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * The clinic API's reply envelope: {"code": 0, "message": "", "result": ...}; code 0 is success.
 */
public class HttpResult<T> implements Serializable {
	/**
	 * An unset int reads 0, the value that means success.
	 */
	private int code;
	private String message;
	private T result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
