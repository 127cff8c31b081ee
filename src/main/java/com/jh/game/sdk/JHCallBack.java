package com.jh.game.sdk;

/**
 * Results of the JHApi calls, handed to the game after JHApi.Init.
 */
public interface JHCallBack {
    void InitResults();

    void LoginResults(boolean type, String user, int count, String token);

    void LogoutResults();

    void PayResults(int type, String orid, String msg);

    void ExitResults(boolean b);
}
