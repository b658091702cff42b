/*
 * Robolectric tests that drive ads through JSBridge's static calls, then inspect MainActivity's
 * fields and content view. Each bridge call is followed by idle(), because the loaders answer
 * through a post to the main looper. A load failure is forced by blanking a slot id in Constants.
 * The id is restored in finally, since the field is static and later tests share it. isAd
 * recognizes the ad placeholder, and the interstitial and native tests find it as the last child
 * of the content view.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The ads the script asks for, each shown by the ad SDK's stand-in as a block reading 广告. */
public class AdTest extends AppTestBase {
    /**
     * Newest view added over the content. With no children, getChildAt(-1) gives null.
     */
    private static View lastContentChild(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static boolean isAd(View view) {
        // contentEquals compares the CharSequence text, which need not be a String.
        return view instanceof TextView && "广告".contentEquals(((TextView) view).getText());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        MainActivity activity = start();
        JSBridge.showBanner();
        idle();
        BannerAdMgr banner = activity.mBannerAdMgr;
        assertTrue(banner.isShow());
        // Masking keeps only the vertical bits, so any horizontal gravity set on the window does
        // not affect the check.
        assertEquals(Gravity.BOTTOM, banner.getWindowParams().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        ViewGroup container = banner.findViewById(R.id.iv_banner_container);
        assertTrue(isAd(container.getChildAt(0)));
        View root = banner.getView();
        assertTrue(root.isAttachedToWindow());

        // The close button must hide the window, detach its root view and empty the container.
        banner.findViewById(R.id.iv_banner_close).performClick();
        assertFalse(banner.isShow());
        assertFalse(root.isAttachedToWindow());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerShowsAtMostOnceIn15SecondsAndCloseBannerHidesIt() {
        MainActivity activity = start();
        JSBridge.showBanner();
        idle();
        BannerAdMgr first = activity.mBannerAdMgr;
        JSBridge.showBanner();
        idle();
        // A second call within the interval keeps the same manager, so no new banner is built.
        assertSame(first, activity.mBannerAdMgr);

        // Back-dating the stored time by 15000 ms makes the next showBanner treat the interval as
        // elapsed, so a new manager replaces the first.
        activity.getSharedPreferences("wegame_prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_banner_time", System.currentTimeMillis() - 15000).apply();
        JSBridge.showBanner();
        idle();
        BannerAdMgr second = activity.mBannerAdMgr;
        assertNotSame(first, second);
        assertTrue(second.isShow());
        JSBridge.closeBanner();
        idle();
        assertFalse(second.isShow());
        // closeBanner both hides the banner and clears the field.
        assertNull(activity.mBannerAdMgr);
    }

    @Test
    public void bannerLoadErrorToasts() {
        String slot = Constants.BANNER_POS_ID;
        // An empty slot id makes the loader report its empty-slot error, and the banner manager
        // shows that error as a toast.
        Constants.BANNER_POS_ID = "";
        try {
            MainActivity activity = start();
            JSBridge.showBanner();
            idle();
            assertFalse(activity.mBannerAdMgr.isShow());
            assertEquals("slot id is empty", ShadowToast.getTextOfLatestToast());
        } finally {
            Constants.BANNER_POS_ID = slot;
        }
    }

    @Test
    public void bannerWindowCallsActOnItsWindow() {
        MainActivity activity = start();
        // Built directly rather than through showBanner, so each window call can be checked on its
        // own. The window starts fullscreen.
        BannerAdMgr banner = new BannerAdMgr(activity);
        assertTrue(banner.hasWindowFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        banner.setView(R.layout.layout_banner);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getWindowParams().width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, banner.getWindowParams().gravity);
        banner.setGravity(Gravity.TOP);
        // setGravity keeps horizontal centering: TOP becomes TOP | CENTER_HORIZONTAL.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner.getWindowParams().gravity);

        banner.show();
        assertTrue(banner.isShow());
        // These run after show(), so they are read from the attached view's live layout params.
        banner.setHeight(120);
        banner.setYOffset(7);
        banner.setBackgroundDimAmount(0.5f);
        WindowManager.LayoutParams shown = (WindowManager.LayoutParams) banner.getView().getLayoutParams();
        assertEquals(120, shown.height);
        assertEquals(7, shown.y);
        // A positive dim amount adds FLAG_DIM_BEHIND, zero removes it, and values above 1 are
        // rejected.
        assertTrue((shown.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        banner.setBackgroundDimAmount(0f);
        assertFalse(banner.hasWindowFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND));
        try {
            banner.setBackgroundDimAmount(1.5f);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        banner.setOutsideTouchable(false);
        // Passing false clears FLAG_NOT_FOCUSABLE.
        assertFalse(banner.hasWindowFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));

        banner.cancel();
        assertFalse(banner.isShow());
        assertFalse(banner.getView().isAttachedToWindow());
    }

    @Test
    public void interactionAndLeisureSubjectShowFullScreenInterstitials() {
        MainActivity activity = start();
        JSBridge.showInteraction();
        idle();
        View ad = lastContentChild(activity);
        assertTrue(isAd(ad));
        // Clicking reports the click and removes the placeholder, so it has no parent afterwards.
        ad.performClick();
        assertNull(ad.getParent());

        // jumpLeisureSubject shows the same kind of full-screen interstitial.
        JSBridge.jumpLeisureSubject();
        idle();
        assertTrue(isAd(lastContentChild(activity)));
    }

    @Test
    public void rewardVideoCallsBackShowVideo() {
        start();
        // Input that is not JSON produces no callback to the script.
        JSBridge.showVideo("not json");
        idle();
        assertTrue(ShadowLog.getLogsForTag("ExportJavaFunction").isEmpty());

        // Value 1 yields a callback answering value true, read here from the ExportJavaFunction
        // log tag.
        JSBridge.showVideo("{\"value\":\"1\"}");
        idle();
        assertEquals("demo.JSBridge.showVideo {\"value\":true}",
                ShadowLog.getLogsForTag("ExportJavaFunction").get(0).msg);
    }

    @Test
    public void rewardVideoModelIsClearedWithTheActivity() {
        MainActivity activity = start();
        JSBridge.showVideo("{\"value\":\"1\"}");
        idle();
        ViewModelProvider provider = new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(WeGameApplication.mApp));
        assertNotNull(provider.get(RewardVideoAdViewModel.class).getAd().getValue());
        // Once the activity is destroyed, the model the provider returns holds no ad.
        controller.pause().stop().destroy();
        assertNull(provider.get(RewardVideoAdViewModel.class).getAd().getValue());
    }

    @Test
    public void insertInterstitialIsStoredAndShown() {
        MainActivity activity = start();
        // Built directly rather than through JSBridge; the activity must be set before requestAd.
        InterstitialViewModel model = new InterstitialViewModel(WeGameApplication.mApp);
        model.setActivity(activity);
        model.requestAd(false);
        idle();
        assertNotNull(model.getAd().getValue());
        assertTrue(isAd(lastContentChild(activity)));
    }

    @Test
    public void insertInterstitialLoadErrorIsStored() {
        String slot = Constants.INTERSTITIAL_POS_ID;
        Constants.INTERSTITIAL_POS_ID = "";
        try {
            MainActivity activity = start();
            InterstitialViewModel model = new InterstitialViewModel(WeGameApplication.mApp);
            model.setActivity(activity);
            model.requestAd(false);
            idle();
            // With an empty slot id, the ad stays null and the error is stored in getAdError.
            assertNull(model.getAd().getValue());
            assertEquals("slot id is empty", model.getAdError().getValue().errorMessage);
        } finally {
            Constants.INTERSTITIAL_POS_ID = slot;
        }
    }

    @Test
    public void nativeAdShowsAndIsDismissedOnClick() {
        MainActivity activity = start();
        JSBridge.showNative();
        idle();
        assertNotNull(activity.nativeAdMgr);
        ViewGroup container = (ViewGroup) lastContentChild(activity);
        View ad = container.getChildAt(0);
        assertTrue(isAd(ad));
        // The click leads to close_ad, and MainActivity then calls dismissNative. idle lets that
        // run, after which both the container and the ad are detached.
        ad.performClick();
        idle();
        assertNull(container.getParent());
        assertNull(ad.getParent());
    }
}
