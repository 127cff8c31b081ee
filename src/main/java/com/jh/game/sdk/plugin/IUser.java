/*
 * User plug-in held in SDK.user. SDK calls init, login, logout, exit, submitUserInfo and
 * isSupportMethod on it, and passes Support's type straight through.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;

public interface IUser {
    String getGameName();

    String getAppId();

    void init();

    void login();

    void loginCustom(String s);

    boolean logoutLogin();

    boolean getOpenDialog();

    void logout();

    void exit();

    void switchLogin();

    /**
     * Takes the U8-layer role bean, separate from submitUserInfo's JHUserInfo.
     */
    void submitExtraData(UserExtraData userExtraData);

    void realNameRegister();

    void queryAntiAddiction();

    void submitUserInfo(String type, JHUserInfo jhUserInfo);

    boolean showAccountCenter();

    boolean OpenCheck();

    void postGiftCode(String s);

    boolean isSupportMethod(String method);
}
