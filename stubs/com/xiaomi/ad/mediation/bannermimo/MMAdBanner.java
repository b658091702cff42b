// Stand-in for the ad mediation SDK's banner loader (not served by any registry here).
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends AdLoader {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError adError);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        answer(listener::onBannerAdLoadError,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }
}
