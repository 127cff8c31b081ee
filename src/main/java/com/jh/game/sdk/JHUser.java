/*
 * IUser plugin that forwards init, login, logout, exit and role reports to the FusionSDK
 * singleton, and account switching to U8SDK. Methods with no channel behaviour are empty or return
 * fixed values. The Activity constructor runs FusionSDK.Init immediately, while the no-argument
 * constructor leaves that to init().
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IUser;
import com.u8.sdk.U8SDK;

public class JHUser implements IUser {

    private String[] supportedMethods = { "exit" };

    public JHUser() {
    }

    public JHUser(Activity activity) {
        FusionSDK.getInstance().Init();
    }

    @Override
    public String getGameName() {
        return SdkConfig.GameName;
    }

    @Override
    public String getAppId() {
        return SdkConfig.JHAppId;
    }

    @Override
    public void init() {
        FusionSDK.getInstance().Init();
    }

    @Override
    public void login() {
        FusionSDK.getInstance().Login();
    }

    @Override
    public void loginCustom(String s) {

    }

    @Override
    public boolean logoutLogin() {
        return true;
    }

    @Override
    public boolean getOpenDialog() {
        return true;
    }

    @Override
    public void logout() {
        FusionSDK.getInstance().Logout();
    }

    @Override
    public void exit() {
        FusionSDK.getInstance().Exit();
    }

    @Override
    public void switchLogin() {
        U8SDK.getInstance().onSwitchAccount();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        // Only the server name from userExtraData is passed on.
        FusionSDK.getInstance().SubmitExtraData(userExtraData.getServerName());
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void submitUserInfo(String type, JHUserInfo jhUserInfo) {
        // type and jhUserInfo go through unchanged; FusionSDK keeps jhUserInfo for later Pay
        // calls.
        FusionSDK.getInstance().SubmitUserInfo(type,jhUserInfo);
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean OpenCheck() {
        return true;
    }

    @Override
    public void postGiftCode(String s) {

    }

    @Override
    public boolean isSupportMethod(String method) {
    	// The result comes from this comparison: "exit" and "logout" return true, any other name
    	// returns false, and a null method throws.
    	return method.equals("exit") || method.equals("logout");
    }
}
