// Stand-in for the ad mediation SDK (not served by any registry here): what every loader shares.
// A load answers on the main thread: an error when the slot id is empty, else one ad.
package com.xiaomi.ad.mediation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

public abstract class AdLoader {
    public static final int ERROR_EMPTY_SLOT_ID = -300;
    protected final String mSlotId;

    protected AdLoader(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    protected void answer(final Consumer<MMAdError> onError, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mSlotId == null || mSlotId.isEmpty()) {
                    MMAdError error = new MMAdError(ERROR_EMPTY_SLOT_ID);
                    error.errorMessage = "slot id is empty";
                    onError.accept(error);
                } else {
                    onLoaded.run();
                }
            }
        });
    }
}
