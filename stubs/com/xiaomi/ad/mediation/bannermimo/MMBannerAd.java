// Stand-in for the ad mediation SDK's banner ad (not served by any registry here): a placeholder
// in the config's banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.AdPlaceholder;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig mConfig;
    private View mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(final AdBannerActionListener listener) {
        mView = AdPlaceholder.showIn(mConfig.getContainer(), listener::onAdClicked);
        listener.onAdShow();
    }

    public void destroy() {
        AdPlaceholder.remove(mView);
    }
}
