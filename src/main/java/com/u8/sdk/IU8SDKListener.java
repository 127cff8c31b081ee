/*
 * U8SDK calls each method on every added listener in insertion order; SDK's callbacks trigger
 * those calls when isNew is false.
 */
package com.u8.sdk;

/**
 * Results of the U8 layer, handed to every listener set with U8SDK.setSDKListener.
 */
public interface IU8SDKListener {

	public void onInitResult(InitResult result);

	/**
	 * @param result JSON with the uid and the key (token) of the logged-in user
	 */
	public void onLoginResult(String result);

	public void onSwitchAccount(String result);

	public void onSwitchAccount();

	public void onLogout();

	public void onPayResult(PayResult result);
}
