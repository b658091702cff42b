/*
 * Holds the interstitial ad state for a screen as an AndroidViewModel, so it outlives the activity
 * across configuration changes. The activity is kept only as a weak reference, set through
 * setActivity and read on each requestAd. Results are published through two LiveData fields, the
 * loaded ad or the error, for observers to react to. A loaded ad is also shown straight from the
 * load callback.
 */
package demo;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class InterstitialViewModel extends AndroidViewModel {


    /**
     * Starts empty, so requestAd called before setActivity, or after the activity has been
     * collected, passes null to setInsertActivity.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private MutableLiveData<MMInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdInterstitial mInterstitialAd;

    public InterstitialViewModel(@NonNull Application application) {
        super(application);
        //InsertAd 插屏广告，使用app级别的context
        mInterstitialAd = new MMAdInterstitial(getApplication(), Constants.INTERSTITIAL_POS_ID);
        mInterstitialAd.onCreate();
    }

    /**
     * Converts pixels to density-independent pixels, rounding by adding 0.5 before truncating: 300
     * px at density 2.0 gives 150.5, truncated to 150. A non-positive density falls back to
     * returning the pixel value rounded.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            return (int) (pxValue + 0.5f);
        }
        return (int) (pxValue / scale + 0.5f);
    }

    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoadError(MMAdError adError) {
            // LiveData.setValue must run on the main thread, and both load callbacks here call it
            // directly.
            mAdError.setValue(adError);
            Log.d("AAAA:", "没有合适的广告");
        }

        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> mmInsertAds) {
            // For a non-empty list, the first ad is stored and shown at once. A null or empty list
            // is reported as an error with code -100.
            if (mmInsertAds != null && !mmInsertAds.isEmpty()) {
                mAd.setValue(mmInsertAds.get(0));
                // Shown straight from the stored LiveData value. The action callbacks are empty,
                // so observers learn that an ad arrived but not when it is shown or dismissed.
                mAd.getValue().show(new MMInterstitialAd.AdInsertActionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }

                    @Override
                    public void onAdRenderFail(int i, String s) {
                    }
                });
            } else {
                Log.d("AAAA:", "没有合适的广告");
                mAdError.setValue(new MMAdError(-100));
            }
        }
    };

    /**
     * Requests a 450x300 view for 1080x1920 images; each call starts a fresh load whose result
     * arrives in mInsertAdListener.
     */
    public void requestAd(Boolean bVer) {
        //需要传入当前activity
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //图片的宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        //请求广告view的宽高
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(mActivity.get());
        mInterstitialAd.load(adConfig, mInsertAdListener);
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public MutableLiveData<MMInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }
}
