/*
 * Game-side receiver of every JHApi result; SDK's result methods call it when isNew is true and
 * use U8SDK otherwise.
 */
package com.jh.game.sdk;

/**
 * Results of the JHApi calls, handed to the game after JHApi.Init.
 */
public interface JHCallBack {
    void InitResults();

    void LoginResults(boolean success, String user, int count, String token);

    void LogoutResults();

    void PayResults(int status, String orderId, String msg);

    void ExitResults(boolean exit);
}
