// Stand-in for the game-centre sign-in SDK (not served by any registry here).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
