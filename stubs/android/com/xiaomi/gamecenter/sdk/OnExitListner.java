// Stand-in for the Xiaomi game-center SDK: the exit listener; 10001 means the player leaves.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
