// Stand-in for the ad mediation SDK's insert interstitial (not served by any registry here): a
// placeholder over the config's activity; clicking it reports the click and dismisses it.
package com.xiaomi.ad.mediation.interstitialad;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.AdPlaceholder;

public class MMInterstitialAd {
    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig mConfig;
    private View mView;

    MMInterstitialAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(final AdInsertActionListener listener) {
        mView = AdPlaceholder.showOver(mConfig.getActivity(), () -> {
            listener.onAdClicked();
            AdPlaceholder.remove(mView);
            listener.onAdDismissed();
        });
        listener.onAdShow();
    }
}
