/*
 * Loads a reward video through the mediation SDK and shows it as soon as it arrives, on the
 * activity held by a weak reference. Two loaders are created up front and requestAd picks one per
 * call by isHorizontal; both report to the one listener, which stores the ad or the error in
 * LiveData. A granted reward goes to the game through JSBridge.postResult(true), and onCleared
 * destroys the last loaded ad.
 */
package demo;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.lang.ref.WeakReference;

public class RewardVideoAdViewModel extends AndroidViewModel {
    private MMAdRewardVideo mAdRewardVideo;
    private MMAdRewardVideo mAdHorRewardVideo;

    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static String AD_TAG_ID = Constants.REWARD_VIDEO_POS_ID;
    /**
     * Weak so the view model, which can outlive an activity, does not keep it alive; get() returns
     * null until setActivity is called or after the activity is collected.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    /**
     * Takes the portrait ID, so both loaders use the same ad slot.
     */
    private static String AD_HORIZONTAL_TAG_ID = AD_TAG_ID;

    public RewardVideoAdViewModel(@NonNull Application application) {
        super(application);

        mAdRewardVideo = new MMAdRewardVideo(getApplication(), AD_TAG_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(getApplication(), AD_HORIZONTAL_TAG_ID);
        // Each loader gets onCreate here, once, before any load.
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        MMRewardVideoAd ad = mAd.getValue();
        if (ad != null) {
            ad.destroy();
        }
    }

    public void requestAd(Boolean isHorizontal) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        //用户上下文信息设置
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";

        // setActivity must run before requestAd, or the SDK is handed a null activity.
        adConfig.setRewardVideoActivity(mActivity.get());

        // RewardVideoAdMgr passes false, which picks the portrait loader.
        if (isHorizontal) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener
            = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                // LiveData.setValue must run on the main thread, so this relies on the SDK calling
                // back there.
                mAd.setValue(ad);
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {

                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                        TToast.show(mActivity.get(), error.toString());
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        // Only the reward callback reports back to the game; the shown, complete,
                        // skipped and closed callbacks do nothing.
                        JSBridge.postResult(true);
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {
                        TToast.show(mActivity.get(), "视频背点击了");
                    }
                });
                // The ad is shown right away, after its listener is attached, with no separate
                // play step.
                ad.showAd(mActivity.get());
            } else {
                // -100 marks a load callback that returned no ad; it is stored like an SDK error
                // and a toast is shown.
                mAdError.setValue(new MMAdError(-100));
                TToast.show(mActivity.get(), "没有可用广告");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            // A load failure is only stored; unlike the empty case, no toast is shown.
            mAdError.setValue(error);
        }
    };
}
