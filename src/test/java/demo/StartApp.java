/*
 * Launches the app under Robolectric by hand and prints the application class, whether the splash
 * shows, whether the engine loaded, and the first content child's description. It builds the
 * activity with create, start and resume only, then idles the main looper so posted startup work
 * runs. It asserts nothing and leaves the activity running.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and prints what shows. Not part of the test
 * run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
        System.out.println("engine loaded: " + activity.isLoad);
        // Prints none when the content view has no child, rather than reading a missing index.
        System.out.println("content view: " + (content.getChildCount() > 0 ? content.getChildAt(0).getContentDescription() : "none"));
    }
}
