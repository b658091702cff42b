/*
 * Hosts the game: on creation it goes fullscreen, shows a splash, loads config.ini from the
 * classpath assets, checks the network and an optional APK update, and only when that check
 * reports 1 builds the game engine and makes its view the content; any other result finishes the
 * activity. While started it is registered on the default EventBus, and onMessageEvent maps string
 * messages from the rest of the app to ads, the privacy dialog, SDK login or exit. isLoad gates
 * lifecycle forwarding, so pause, resume and destroy before initEngine never reach mPlugin.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import d.PrefsHelper;
import d.PrivacyPolicyDialog;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    private IPlugin mPlugin= null;
    private IPluginRuntimeProxy mProxy= null;
    /**
     * Set only as the last step of initEngine; the lifecycle callbacks check it because mPlugin is
     * still null before then.
     */
    boolean isLoad = false;
    boolean isExit= false;
    /**
     * Request code passed to settingNetwork, so onActivityResult can tell a return from the
     * network settings screen and rerun checkApkUpdate.
     */
    public static final int AR_CHECK_UPDATE= 1;
    /**
     * Public static, so code outside this class can reach the splash; each onCreate replaces it.
     */
    public static SplashDialog mSplashDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before any content is set; setContentView only happens later in
        // initEngine, so this call is still allowed here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏

        // Publishes this activity through JSBridge's static field.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // Starts the chain config, network, update, engine; the screen shows only the splash until
        // initEngine sets the engine view.
        checkApkUpdate(this);
    }
    /**
     * Kept so a later "close_ad" can dismiss this native ad; mBannerAdMgr is kept the same way for
     * "closeBanner".
     */
    public NativeAdMgr nativeAdMgr;
    public BannerAdMgr mBannerAdMgr;
    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread whatever thread posted, so the
     * handlers can create dialogs and ad views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap message){
        String messagecode = message.message;
        if(messagecode == "showVideo")
        {
            //调用激励视频
            RewardVideoAdMgr rewardVideoAdMgr = new RewardVideoAdMgr(this);
        }
        else if (messagecode == "showInteraction")
        {
            //调用插屏广告
            InterstitialAdMgr interstitialAdMgr = new InterstitialAdMgr(this);
            // A fresh manager is built for each request and not kept after the call.
            interstitialAdMgr.loadAd();
        }
        else if(messagecode == "showBanner")
        {
            //调用banner广告
            long lastBannerTime = PrefsHelper.getLastBannerTime(this);
            long curTime = System.currentTimeMillis();
            // Example: banner last reset at 100000 ms, now 112500 ms gives 12 s, so nothing is
            // shown; at 115000 ms it gives 15 s and the banner is shown.
            long elapsedSeconds =( curTime - lastBannerTime) / 1000;
            Log.d("AAAAA:", "" + elapsedSeconds);
            //每15秒调用一次banner
            if(elapsedSeconds >= 15) {
                // The time is reset before showing, so the next 15-second window starts now.
                PrefsHelper.resetBannerTime(this);
                mBannerAdMgr = new BannerAdMgr(this);
                mBannerAdMgr.showBanner();
            }
        }
        else if(messagecode == "jumpLeisureSubject")
        {
            //更多好游戏
            InterstitialAdMgr interstitialAdMgr = new InterstitialAdMgr(this);
            // Handled the same way as "showInteraction": an interstitial is loaded.
            interstitialAdMgr.loadAd();
        }
        else if(messagecode == "conchExit")
        {
            //退出
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        else if(messagecode == "closeBanner")
        {
            //关闭banner
            if(mBannerAdMgr != null)
            {
                // Clearing the field makes a repeated "closeBanner" do nothing.
                mBannerAdMgr.hideBanner();
                mBannerAdMgr = null;
            }
        }
        else if(messagecode == "showPrivacypolicy")
        {
            //显示隐私弹窗
            if (!PrefsHelper.isPrivacyAccepted(this)) {
                // Shown only until the privacy terms are accepted; afterwards this message is
                // ignored.
                new PrivacyPolicyDialog(this).show(getSupportFragmentManager(), "privacy");
            }
        }
        else if(messagecode == "close_ad")
        {
            // A "close_ad" can arrive before any native ad was requested, so the field may still
            // be null.
            if (nativeAdMgr != null) {
                nativeAdMgr.dismissNative();
            }
        }
        else if(messagecode == "showNative")
        {
            //调用原生模板广告
            nativeAdMgr = new NativeAdMgr(this);
        }
        else if(messagecode == "login")
        {
            MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo info) {
                    if(code==0){// 0 is the SDK's success code; failure and cancel show nothing
                        TToast.show(MainActivity.this, "登录成功");
                    }
                }
            });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so each start registers once and messages are
        // delivered only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AR_CHECK_UPDATE is the request code checkApkUpdate passes to settingNetwork. Returning
        // from the settings screen reruns the whole check.
        if( requestCode == AR_CHECK_UPDATE )
            checkApkUpdate(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Before initEngine mPlugin is null, so the engine is told about destroy only when it was
        // built.
        if(isLoad){
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad){
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad){
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        if( keyCode == KeyEvent.KEYCODE_BACK )
        {
            // Back opens the SDK's exit flow instead of finishing the activity; only result code
            // 10001 kills the process, and any other code leaves the game running.
            MiCommplatform.getInstance().miAppExit(MainActivity.this,new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if(code==10001){// 这里进该函数退出游戏,不需要进行其他操作
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            // Returning true consumes the key, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown( keyCode, event );

    }

    // 检测网络
    public boolean isOpenNetwork(final Context context) {
        // When the config turns the network check off, the device is reported online without
        // asking the system.
        if( false == layaair.game.config.config.GetInstance().m_bCheckNetwork )
            return true;

        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which falls through
        // to false.
        if ((connManager.getActiveNetworkInfo() != null)&&connManager.getActiveNetworkInfo().isAvailable()&&connManager.getActiveNetworkInfo().isConnected()){
            return true;
        }
        return false;
    }

    /**
     * 设置网络
     * @param requestCode 打开设置界面时使用的请求码
     */
    public void settingNetwork(final Context context, final int requestCode){
        // Offers to open the network settings for result, so the return comes back through
        // onActivityResult; choosing "否" finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                try {
                    //获取当前的android版本号
                    int currentapiVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
                    // Build.VERSION.SDK is the API level as a string. Example: on API 21, 21 > 10
                    // (GINGERBREAD_MR1), so the wireless settings action is used and the return
                    // skips the second start; on API 10 or lower the settings component is named
                    // explicitly.
                    if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        ((Activity)context).startActivityForResult(intent, requestCode);
                        return;
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");

                    }
                    ((Activity)context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    // Failures are only printed; the dialog is already dismissed and no retry is
                    // scheduled here.
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
                ((Activity)context).finish();
            }
        });

        final AlertDialog dialog = builder.create();
        // Touching outside does not dismiss the dialog, so the user has to pick one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * With no network it shows the settings dialog and returns without calling the callback; the
     * result comes later when onActivityResult reruns the whole check. The config must already be
     * initialized, since both isOpenNetwork and getProperty read it.
     */
    public void checkApkUpdate( Context context, ValueCallback<Integer> callback )
    {
        if( isOpenNetwork(context ) == false )
        {
            settingNetwork( context, AR_CHECK_UPDATE );
            return ;
        }

        // IsHandleUpdateAPK defaults to "0". Example: key absent gives "0", so the else branch
        // reports 1 at once; any other value hands the decision to AutoUpdateAPK.
        if( !"0".equals( config.GetInstance().getProperty("IsHandleUpdateAPK","0" ) ) )
        {
            Log.e( "0", "==============Java流程 checkApkUpdate" );
            // The updater is not stored; its result reaches the caller only through the forwarded
            // callback.
            new AutoUpdateAPK(context, new ValueCallback<Integer>()
            {
                @Override
                public void onReceiveValue(Integer arg0)
                {
                    Log.e( "", ">>>>>>>>>>>>>>>>>>" );
                    callback.onReceiveValue(arg0);
                }
            });
        }
        else
        {
            Log.e( "0", "==============Java流程 checkApkUpdate 不许要自己管理update" );
            callback.onReceiveValue( 1 );
        }
    }

    public void checkApkUpdate( Context context )
    {
        // Reloads config.ini on every call, including the rerun after the settings screen, before
        // anything reads the config.
        InputStream is = MainActivity.class.getResourceAsStream("/assets/config.ini");
        layaair.game.config.config.GetInstance().init( is );
        checkApkUpdate( context,new ValueCallback<Integer>()
        {
            @Override
            public void onReceiveValue(Integer arg0)
            {
                // 1 starts the engine; any other value finishes the activity.
                if( arg0 == 1 )
                    initEngine();
                else
                    finish();
            }
        });
    }

    public void initEngine()
    {
        // The order matters: the runtime proxy and options are set before game_plugin_init, and
        // the view is taken only after init, then made the content in place of the splash layout.
        mProxy = new RuntimeProxy( this );
        mPlugin = new GameEngine( this );
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl","http://stand.alone.version/index.js" );
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        // Set last, so the lifecycle forwarding starts only once the engine is fully built.
        isLoad = true;
    }
}
