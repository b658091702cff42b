/*
 * Loads a full-screen interstitial ad through the ad SDK and shows it on the given activity as
 * soon as it loads. The SDK object is built once in the constructor and reused by every loadAd
 * call. Each call hands it the listener held in a field, which attaches interaction callbacks and
 * calls showAd at once, so there is no separate show step.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialAdMgr{
    private static final String TAG = "InterstitialActivity";
    /**
     * Copied when the class is initialised, so a later change to Constants.INTERSTITIAL_POS_ID
     * does not reach this class.
     */
    private static String VER_AD_TAG_ID = Constants.INTERSTITIAL_POS_ID;

    private Activity mActivity;

    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;


    public InterstitialAdMgr(Activity activity) {

        // Built with the application object rather than the activity; the activity is passed only
        // with each load, through setInsertActivity.
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(WeGameApplication.mApp, VER_AD_TAG_ID);


        mActivity = activity;


        mVerFullScreenInterstitialAd.onCreate();
    }
    /**
     * A portrait request, 1080x1920 for both image and view. Each call starts a new load and, on
     * success, puts a new ad on screen.
     */
    public void loadAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //图片的宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        //请求广告view的宽高
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(mActivity);
        mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * loadAd can be called.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError adError) {
            // Load errors are only logged; nothing is shown to the user.
            Log.d("error:", adError.errorMessage);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) return;
            mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener(){

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    // Render failures are reported to the user as a toast.
                    TToast.show( mActivity,s);
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }
            });
            mmFullScreenInterstitialAd.showAd(mActivity);
        }
    };
}
