// Stand-in for the Xiaomi game-center SDK: the kind of game.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    online
}
