/*
 * Immutable pair built by SDK.PayCallBack, which picks retCode by status index and falls back to
 * unknown for a status of 3 or more.
 */
package com.u8.sdk;

/**
 * Pay result: retCode is "sucess", "fail" or "quit", and the extension is the order number.
 */
public class PayResult {

	private String retCode;
	private String extension;

	public PayResult(String retCode, String extension){
		this.retCode = retCode;
		this.extension = extension;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getExtension() {
		return extension;
	}
}
