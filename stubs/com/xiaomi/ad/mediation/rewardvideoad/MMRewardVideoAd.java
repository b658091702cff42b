// Stand-in for the ad mediation SDK's reward video (not served by any registry here): a placeholder
// over the activity that plays through at once: shown, video complete, reward, closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdPlaceholder;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClicked(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener mListener;
    private View mView;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        mView = AdPlaceholder.showOver(activity, () -> mListener.onAdClicked(this));
        mListener.onAdShown(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onAdVideoComplete(this);
            mListener.onAdReward(this, new MMAdReward());
            destroy();
            mListener.onAdClosed(this);
        });
    }

    public void destroy() {
        AdPlaceholder.remove(mView);
    }
}
