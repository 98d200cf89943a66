/*
 * Checked exception that carries an integer code and a detail text, which also serves as the
 * message; codes used here include 100, 101, 300, 400, 401, 500, 600, 601 and 900.
 */
package com.veltefen.sdk;

public class EidCardException extends Exception{
	private int errorCode = 0;
	private String detail = "";
	
	public EidCardException(int errorCode, String detail) {
		super(detail);
		this.errorCode = errorCode;
		this.detail = detail;
	}
	
	public EidCardException(int errorCode, String detail, Throwable cause) {
		super(detail, cause);
		this.errorCode = errorCode;
		this.detail = detail;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDetail() {
		return detail;
	}
}
