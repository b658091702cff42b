// Stand-in for the game engine runtime's bridge back to the script (not served by any registry
// here): no script runs, so each callback is logged with its class, method and value.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.i("ExportJavaFunction", cls.getName() + "." + method + " " + value);
    }
}
