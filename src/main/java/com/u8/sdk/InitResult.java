/*
 * The extension text is stored unparsed; SDK.InitCallBack builds one with initCode 1.
 */
package com.u8.sdk;

/**
 * Init result; the extension is JSON with initCode (1 is success) and errorMessage.
 */
public class InitResult {

	private String extension;

	public InitResult(String extension){
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}
}
