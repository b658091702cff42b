package d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small stored state: when the last banner was shown, and whether the privacy policy
 * was accepted.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "wegame_prefs";
    private static final String KEY_LAST_BANNER_TIME = "last_banner_time";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 0 when no banner was shown yet. */
    public static long getLastBannerTime(Context context) {
        return prefs(context).getLong(KEY_LAST_BANNER_TIME, 0);
    }

    public static void resetBannerTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_BANNER_TIME, System.currentTimeMillis()).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public static void setPrivacyAccepted(Context context) {
        prefs(context).edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
    }
}
