// Stand-in for the ad mediation SDK's template (native) ad (not served by any registry here): a
// placeholder in the config's template container.
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdPlaceholder;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdRenderFailed();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final MMAdConfig mConfig;
    private View mView;

    MMTemplateAd(MMAdConfig config) {
        mConfig = config;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        mView = AdPlaceholder.showIn(mConfig.getContainer(), listener::onAdClicked);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        AdPlaceholder.remove(mView);
    }
}
