// Stand-in for the ad mediation SDK's insert interstitial loader (not served by any registry here).
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends AdLoader {
    public interface InsertAdListener {
        void onInsertAdLoadError(MMAdError adError);

        void onInsertAdLoaded(List<MMInterstitialAd> ads);
    }

    public MMAdInterstitial(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(final MMAdConfig config, final InsertAdListener listener) {
        answer(listener::onInsertAdLoadError,
                () -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config))));
    }
}
