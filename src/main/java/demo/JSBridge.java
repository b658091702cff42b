/*
 * Static entry points that the game's JavaScript side calls into, plus one call back out. Calls
 * that change the splash dialog are posted to a main-thread Handler, so the
 * MainActivity.mSplashDialog view changes run on the UI thread whichever thread the call comes
 * from. The other calls only post a named MessageWrap on the default EventBus and return.
 * postResult sends a video ad outcome back to JavaScript as JSON.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper at class load, so every posted runnable runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; that happens
     * inside the runnable on the UI thread, not in the caller.
     */
    public static void bgColor(String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Posts the "conchExit" message and returns at once; nothing in this method exits.
     */
    public static void conchExit(){
        EventBus.getDefault().post(MessageWrap.getInstance("conchExit"));
    }

    public static void hideSplash(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * The cast truncates, so 42.9 is shown as 42.
     */
    public static void loading(double percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void setFontColor(String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Every element is converted before the dialog is touched, so a JSONException on any element
     * leaves the tips unchanged.
     */
    public static void setTips(JSONArray tips){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] str = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i++){
                        str[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void showTextInfo(boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    // Reports the video ad result back to the JS side
    public static void postResult(boolean ad){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Delivered through CallBackToJS under the method name showVideo, so the JS side
                // receives it as the answer to its showVideo call, as {"value": true} or {"value":
                // false}.
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("value", ad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showVideo", jsonObject.toString());
            }
        });
    }

    /**
     * The banner, interstitial, native, login and privacy-policy calls below all follow one
     * pattern: a single EventBus message named after the method.
     */
    public static void showBanner() {
        EventBus.getDefault().post(MessageWrap.getInstance("showBanner"));

    }

    public static void closeBanner() {
        EventBus.getDefault().post(MessageWrap.getInstance("closeBanner"));
    }

    public static void jumpLeisureSubject() {
        EventBus.getDefault().post(MessageWrap.getInstance("jumpLeisureSubject"));
    }

    public static void showInteraction() {
        EventBus.getDefault().post(MessageWrap.getInstance("showInteraction"));
    }

    /**
     * The payload must be a JSON object with a "value" entry. If parsing fails or the key is
     * missing, the exception is only printed and no "showVideo" message is posted. The value
     * itself is only logged.
     */
    public static void showVideo(String str)
    {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String ad = jsonObject.getString("value");
            Log.d("####AJSBridge：", "java: " + ad);
            EventBus.getDefault().post(MessageWrap.getInstance("showVideo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showNative() {
        EventBus.getDefault().post(MessageWrap.getInstance("showNative"));
    }

    public static void login() {
        EventBus.getDefault().post(MessageWrap.getInstance("login"));
    }

    public static void showPrivacypolicy()
    {
        EventBus.getDefault().post(MessageWrap.getInstance("showPrivacypolicy"));
    }
}
