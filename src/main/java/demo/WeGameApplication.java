/*
 * Sets up process-wide services when the app starts: multidex comes first, then the analytics,
 * game-center and ad SDKs in that order. The application instance, the app info and the splash
 * state are kept in static fields so other code can read them.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class WeGameApplication extends Application {
    /**
     * Holds null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context context;
    public static Application mApp;
    private static String TAG = "wybfp";
    public static MiAppInfo appInfo;
    /**
     * Set to true only by the onMiSplashEnd callback and never reset to false.
     */
    public static boolean miSplashEnd = false;

    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex runs here, before onCreate, so classes in secondary dex files are loadable when
        // the SDK setup below runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup so that callbacks reaching for getAppContext or mApp find
        // a value.
        context = this;
        mApp = this;
        //初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        // 初始化游戏SDK
        appInfo = new MiAppInfo();
        // The id and key come from Constants and must be set before the app info is passed to
        // MiCommplatform.Init.
        appInfo.setAppId(Constants.APP_ID);
        appInfo.setAppKey(Constants.APP_KEY);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> permission,
                                          int minisdkContainer) {
                Log.i(TAG, "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }

        });

        // 初始化广告SDK
        MiMoNewSdk.init(this, Constants.APP_AD_ID, "我要变富婆", new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int errorCode) {
                // The error code is only logged; a failed mediation config does not stop startup.
                Log.d(TAG, "mediation config init failed");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");
            }
        });

        // 关闭DebugLog开关
        MiMoNewSdk.setDebugLog(false);

        // 置入生产环境
        MiMoNewSdk.setStaging(false);
    }

    /**
     * Android does not call onTerminate on production devices, so cleanup placed here would not
     * run.
     */
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

}
