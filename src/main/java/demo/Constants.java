/*
 * Holds the SDK identifiers as mutable static strings read by the ad classes: BANNER_POS_ID when a
 * banner is created, and INTERSTITIAL_POS_ID by both interstitial classes. InterstitialAdMgr
 * copies its value once, when that class is initialised.
 */
package demo;

public class Constants {
    public static String APP_ID = "YOUR_APP_ID";
    public static String APP_KEY = "YOUR_APP_KEY";
    public static String APP_AD_ID = "YOUR_APP_ID";
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String NATIVE_ONE_POS_ID = "YOUR_NATIVE_ONE_POS_ID";
    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
}
