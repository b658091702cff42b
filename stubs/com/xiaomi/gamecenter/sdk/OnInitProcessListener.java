// Stand-in for the game-centre sign-in SDK (not served by any registry here).
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> permission, int minisdkContainer);

    void onMiSplashEnd();
}
