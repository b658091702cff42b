/*
 * Shows a banner ad in its own floating window, added through WindowManager on top of the host
 * activity. showBanner inflates the banner layout, pins it to the bottom and starts an ad load.
 * The window is added only once the load callback delivers an ad, and the ad is then rendered into
 * the layout's container. All window setters edit one shared WindowManager.LayoutParams and push
 * it through update(), which does nothing until show() has added the window. hideBanner tears down
 * the ad and the window and drops the manager's references, so a new instance is needed
 * afterwards.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAdMgr {
    private static final String TAG = "BannerActivity";

    private Context mContext;
    private View mRootView;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;

    private ImageView mAdClose;
    private MMBannerAd mBannerAd;
    private MMAdBanner mAdBanner;
    private RelativeLayout mAdContainer;

    /**
     * True only between a successful addView in show() and cancel(); update() and cancel() both
     * key off it.
     */
    private boolean mShow;

    /**
     * Set only by the public constructor; init() and loadAd() hand it to the ad SDK.
     */
    private Activity mActivity;

    /**
     * Copies the activity's fullscreen state to the banner window, whether it comes from the
     * window FLAG_FULLSCREEN flag or the SYSTEM_UI_FLAG_FULLSCREEN visibility bit.
     */
    public BannerAdMgr(Activity activity) {
        this((Context)activity);
        mActivity = activity;
        if ((mActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ||
                (mActivity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
            addWindowFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Sets the window defaults: wrap-content size, translucent pixels, toast animation, and flags
     * that keep the screen on and pass touches and focus outside the banner to the windows
     * beneath. Gravity is left at NO_GRAVITY, which setView relies on to decide whether to adopt
     * the layout's gravity.
     */
    private BannerAdMgr(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.windowAnimations = android.R.style.Animation_Toast;
        mWindowParams.packageName = mContext.getPackageName();
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    }

    /**
     * Bitwise OR keeps the existing flags; the change reaches the screen only if the window is
     * already shown.
     */
    public void addWindowFlags(int flags) {
        mWindowParams.flags |= flags;
        update();
    }

    /**
     * mShow is reset in finally, so even a failed removal leaves the manager not shown, and a
     * later show() will try addView again.
     */
    public void cancel() {
        if (!mShow) {
            return;
        }

        try {
            mWindowManager.removeViewImmediate(mRootView);
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            mShow = false;
        }
    }

    /**
     * Clears every bit set in flag; all other bits are left as they were.
     */
    public void clearWindowFlags(int flag) {
        mWindowParams.flags &= ~flag;
        update();
    }


    /**
     * Generic, so callers get a typed view without a cast; it throws until setView has run, and
     * again after hideBanner.
     */
    public <V extends View> V findViewById(int id) {
        if (mRootView == null) {
            throw new IllegalStateException("Please setup view");
        }
        return mRootView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mRootView;
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return  mWindowParams;
    }

    /**
     * True if any of the given bits is set, not all of them: hasWindowFlags(FLAG_FULLSCREEN |
     * FLAG_DIM_BEHIND) is true when only FLAG_FULLSCREEN is present.
     */
    public boolean hasWindowFlags(int flags) {
        return (flags & mWindowParams.flags) != 0;
    }

    public boolean isShow() {
        return mShow;
    }

    /**
     * Accepts 0 to 1 inclusive and throws otherwise. A non-zero amount also sets FLAG_DIM_BEHIND
     * and zero clears it, since dimAmount has no effect without that flag.
     */
    public void setBackgroundDimAmount(float value) {
        if (value < 0f || value > 1f) {
            throw new IllegalArgumentException("are you ok?");
        }
        mWindowParams.dimAmount = value;
        if (value != 0f) {
            addWindowFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            clearWindowFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        update();
    }

    public void setGravity(int gravity) {
        // CENTER is always OR-ed in, so a single edge keeps its own axis and is centred on the
        // other. For example, Gravity.BOTTOM becomes bottom and horizontally centred, and
        // NO_GRAVITY becomes CENTER.
        gravity |= Gravity.CENTER;
        mWindowParams.gravity = gravity;
        update();
    }

    public void setHeight(int h) {
        mWindowParams.height = h;
        update();
    }


    public void setOrientation(int orientation) {
        mWindowParams.screenOrientation = orientation;
        update();
    }

    public void setOutsideTouchable(boolean touch) {
        if (touch) {
            addWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            clearWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        update();
    }

    public void setView(int layoutId) {
        // Inflates against a throwaway FrameLayout without attaching, so the root's layout
        // attributes become FrameLayout.LayoutParams that setView(View) can read.
        setView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
    }

    public void setView(View view) {
        mRootView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The view's declared size is adopted only while both window dimensions are still the
            // constructor's WRAP_CONTENT default, so an earlier setWidth or setHeight is not
            // overwritten.
            if (mWindowParams.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    mWindowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setWidth(params.width);
                setHeight(params.height);
            }
        }

        // Gravity is taken from the view's layout params only when no window gravity has been set
        // yet; because setGravity ORs in CENTER, any adopted gravity ends up non-zero.
        if (mWindowParams.gravity == Gravity.NO_GRAVITY) {
            if (params instanceof FrameLayout.LayoutParams) {
                int gravity = ((FrameLayout.LayoutParams) params).gravity;
                if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    setGravity(gravity);
                }
            } else if (params instanceof LinearLayout.LayoutParams) {
                int gravity = ((LinearLayout.LayoutParams) params).gravity;
                if (gravity != -1) {
                    setGravity(gravity);
                }
            }

            // Still NO_GRAVITY only if the params were null, of another type, or carried no
            // gravity; the window then falls back to centred.
            if (mWindowParams.gravity == Gravity.NO_GRAVITY) {
                setGravity(Gravity.CENTER);
            }
        }

        update();
    }


    public void setWidth(int w) {
        mWindowParams.width = w;
        update();
    }

    public void setXOffset(int x) {
        mWindowParams.x = x;
        update();
    }

    public void setYOffset(int y) {
        mWindowParams.y = y;
        update();
    }

    /**
     * If already shown, the params are just reapplied. Otherwise a finishing or destroyed activity
     * makes it return silently; isDestroyed is checked only from API 17, where it exists. The view
     * is removed from any earlier window first, since a view can have only one parent. mShow is
     * set only after addView succeeds, so any caught failure, such as BadTokenException, leaves
     * the banner hidden.
     */
    public void show() {
        if (mRootView == null || mWindowParams == null) {
            throw new IllegalArgumentException("WindowParams and view cannot be empty");
        }
        if (mShow) {
            update();
        } else {
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing() ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed())) {
                    return;
                }
            }
            try {
                if (mRootView.getParent() != null) {
                    mWindowManager.removeViewImmediate(mRootView);
                }
                mWindowManager.addView(mRootView, mWindowParams);
                mShow = true;
            } catch (NullPointerException | IllegalStateException | IllegalArgumentException
                    | WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every setter calls this after a change; before show() it does nothing, and addView picks up
     * the staged params instead.
     */
    public void update() {
        if (!isShow()) {
            return;
        }
        mWindowManager.updateViewLayout(mRootView, mWindowParams);
    }


    /**
     * setView must run before init, which looks up views in the inflated layout. Gravity is set
     * afterwards, overriding any gravity taken from the layout and leaving the banner
     * bottom-centred.
     */
    public void showBanner() {
        setView(R.layout.layout_banner);
        setGravity(Gravity.BOTTOM);
        init();
    }


    /**
     * The close button ends the whole cycle through hideBanner. The SDK banner is created with the
     * activity, and onCreate is called before the first load.
     */
    private void init() {
        if (mRootView == null) {
            return;
        }

        mAdContainer = findViewById(R.id.iv_banner_container);
        mAdClose = findViewById(R.id.iv_banner_close);
        mAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner();
            }
        });

        mAdBanner = new MMAdBanner(mActivity, Constants.BANNER_POS_ID);
        mAdBanner.onCreate();

        loadAd();
    }


    private void loadAd() {

        //开始广告加载之前，先移除container中的所有View
        mAdContainer.removeAllViews();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The 640x320 image size is requested separately from the 600x90 view size set below.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        //广告view的宽
        adConfig.viewWidth = 600;
        //广告view的高
        adConfig.viewHeight = 90;
        //设置父容器视图
        adConfig.setBannerContainer(mAdContainer);
        //需要传入activity的引用
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError adError) {
                // A load failure surfaces only as a toast with the SDK's message; the window is
                // never added.
                TToast.show( mActivity,adError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
                // Only the first ad in the list is used; show() adds the banner window first, and
                // showAd then renders the ad into it.
                if (mmBannerAds != null && mmBannerAds.size() > 0) {
                    mBannerAd = mmBannerAds.get(0);
                    if (mBannerAd != null) {
                        show();
                        showAd();
                    }
                }
            }
        });
    }

    /**
     * Renders the stored ad. Every action callback is empty, so a dismissal or render failure does
     * not remove the window.
     */
    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {



            }

            @Override
            public void onAdRenderFail(int code, String message) {

            }
        });
    }

    /**
     * Destroys the ad if one was loaded, removes the window if it is shown, then drops the
     * context, view, window manager and params. After this the instance cannot show again, so a
     * new BannerAdMgr is needed for another banner.
     */
    public void hideBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        if (isShow()) {
            cancel();
        }
        mContext = null;
        mRootView = null;
        mWindowManager = null;
        mWindowParams = null;
    }


}
