/*
 * Tests that call JSBridge's static methods as the game script would, and check the splash, the
 * privacy dialog, login and process exit. Each call is followed by idle(), so anything posted to
 * the main looper has run before the assertions.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import d.PrefsHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The script's calls into JSBridge that reach the splash, the privacy policy and the game SDK. */
public class ScriptTest extends AppTestBase {
    @Test
    public void splashFollowsTheScript() throws Exception {
        start();
        // The splash lives in a static field on MainActivity, not on the instance.
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView percent = splash.findViewById(R.id.tv_percent);
        TextView tips = splash.findViewById(R.id.tv_tips);

        JSBridge.bgColor("#336699");
        JSBridge.setFontColor("#FFFF00");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        idle();
        // The background color is on the splash root view, which is the parent of the percent
        // text.
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) ((View) percent.getParent()).getBackground()).getColor());
        assertEquals(Color.YELLOW, percent.getCurrentTextColor());
        assertEquals(Color.YELLOW, tips.getCurrentTextColor());
        assertEquals("tip one", tips.getText().toString());

        // 42.9 shows as 42%, because the fraction is dropped on the way to the int percent.
        JSBridge.loading(42.9);
        idle();
        assertEquals("42%", percent.getText().toString());
        // The percent changed from 0, so the tip moved from the first to the second.
        assertEquals("tip two", tips.getText().toString());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.GONE, percent.getVisibility());
        assertEquals(View.GONE, tips.getVisibility());

        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    private static DialogFragment privacyDialog(MainActivity activity) {
        JSBridge.showPrivacypolicy();
        idle();
        // The dialog is added under the fragment tag privacy, which is how it is found.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy");
    }

    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void privacyPolicyShowsUntilAccepted() {
        MainActivity activity = start();
        DialogFragment dialog = privacyDialog(activity);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Declining removes the fragment without recording acceptance, so the next call shows it
        // again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertFalse(PrefsHelper.isPrivacyAccepted(activity));

        press(privacyDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(PrefsHelper.isPrivacyAccepted(activity));
        // Once acceptance is stored, showPrivacypolicy adds no dialog, so the lookup finds
        // nothing.
        assertNull(privacyDialog(activity));
    }

    @Test
    public void loginToastsSuccess() {
        start();
        JSBridge.login();
        idle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyEndsTheProcessOtherKeysAreNotConsumed() {
        MainActivity activity = start();
        // Keys other than back are not consumed and leave the process running. Back returns true
        // and kills the process.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void conchExitEndsTheProcess() {
        start();
        // conchExit kills the process as the back key does.
        JSBridge.conchExit();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
