// Stand-in for the ad mediation SDK (not served by any registry here): no ad server exists, so
// init succeeds at once and the loaders answer with local placeholder ads.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init " + appId + " for " + appName);
        listener.onSuccess();
    }

    public static void setDebugLog(boolean debugLog) {
    }

    public static void setStaging(boolean staging) {
    }
}
