/*
 * Empty implementations of every IU8SDKListener method, both onSwitchAccount overloads included,
 * so a game can register a subclass through U8SDK.setSDKListener.
 */
package com.u8.sdk;

/**
 * Listener whose methods do nothing; override the ones you need.
 */
public class DefaultU8SDKListener implements IU8SDKListener {

	@Override
	public void onInitResult(InitResult result) {
	}

	@Override
	public void onLoginResult(String result) {
	}

	@Override
	public void onSwitchAccount(String result) {
	}

	@Override
	public void onSwitchAccount() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onPayResult(PayResult result) {
	}
}
