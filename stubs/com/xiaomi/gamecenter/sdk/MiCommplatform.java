// Stand-in for the game-centre sign-in SDK (not served by any registry here): no sign-in service
// exists, so init finishes at once, every login succeeds and every exit is confirmed (10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static final int LOGIN_SUCCESS = 0;
    private static final int EXIT_CONFIRMED = 10001;
    private static final MiCommplatform sInstance = new MiCommplatform();
    private MiAppInfo mAppInfo;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        sInstance.mAppInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo());
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(EXIT_CONFIRMED);
    }
}
