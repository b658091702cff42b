/*
 * Tests MainActivity's start: application setup, the engine view behind the splash, and the
 * network and update checks. A missing network is simulated by setting the shadow connectivity
 * manager's active network to null. The config singleton is re-initialized from an in-memory
 * properties stream to switch CheckNetwork and IsHandleUpdateAPK. Engine calls are checked through
 * GameEngine log lines.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import layaair.game.config.config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTestBase {
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static ShadowConnectivityManager network() {
        return shadowOf(connectivity());
    }

    private static boolean engineLogged(String msg) {
        // Matches by prefix, since the logged message carries more text after it.
        return ShadowLog.getLogsForTag("GameEngine").stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    @Test
    public void startInitsSdksAndShowsEngineViewBehindSplash() {
        // These hold before start(), so they are set when the application is created.
        assertEquals(RuntimeEnvironment.getApplication(), WeGameApplication.mApp);
        assertEquals(WeGameApplication.mApp, WeGameApplication.getAppContext());
        assertTrue(WeGameApplication.miSplashEnd);

        MainActivity activity = start();
        assertTrue(activity.isLoad);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(engineLogged("init 3 with"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the engine view is in the content; the splash is a separate dialog window.
        assertEquals(1, content.getChildCount());
        assertEquals("GameEngine view", content.getChildAt(0).getContentDescription());
        assertTrue(engineLogged("onResume"));
        controller.pause().stop().destroy();
        // Pausing and destroying the activity reaches the engine's onPause and onDestory.
        assertTrue(engineLogged("onPause"));
        assertTrue(engineLogged("onDestory"));
    }

    @Test
    public void noNetworkAsksForSettingsAndRechecksOnReturn() {
        // The current network is saved so it can be restored before the recheck.
        android.net.NetworkInfo connected = connectivity().getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertFalse(activity.isLoad);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());

        // The positive button opens wireless settings for a result, with request code
        // AR_CHECK_UPDATE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, started.requestCode);

        network().setActiveNetworkInfo(connected);
        // Returning from settings, even with RESULT_CANCELED, makes the activity check again. The
        // network is back, so the engine loads.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(activity.isLoad);
    }

    @Test
    public void noNetworkDeclinedFinishesWithoutReachingTheEngine() {
        network().setActiveNetworkInfo(null);
        MainActivity activity = start();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(activity.isLoad);
        assertTrue(ShadowLog.getLogsForTag("GameEngine").isEmpty());
    }

    @Test
    public void networkCheckOffCountsAsConnected() {
        MainActivity activity = start();
        network().setActiveNetworkInfo(null);
        // With CheckNetwork=0, isOpenNetwork reports true even with no active network; with 1 it
        // reports the real state.
        config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0\n".getBytes()));
        assertTrue(activity.isOpenNetwork(activity));
        config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=1\n".getBytes()));
        assertFalse(activity.isOpenNetwork(activity));
    }

    @Test
    public void updateHandlingGoesThroughAutoUpdate() {
        MainActivity activity = start();
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        AtomicReference<Integer> answer = new AtomicReference<>();
        // The answer comes through a callback rather than a return value.
        activity.checkApkUpdate(activity, answer::set);
        assertNull("AutoUpdateAPK answers later, on the main thread", answer.get());
        idle();
        // After idle, the callback has received 1.
        assertEquals(Integer.valueOf(1), answer.get());
    }
}
