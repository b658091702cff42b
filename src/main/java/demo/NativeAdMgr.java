package demo;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Shows a native template ad in a container laid over the game. The ad posts "close_ad" when it
 * is clicked, dismissed or fails, and MainActivity then calls dismissNative.
 */
public class NativeAdMgr {
    private Activity mActivity;
    private FrameLayout mContainer;
    private TemplateAdViewModel mViewModel;

    public NativeAdMgr(Activity activity) {
        mActivity = activity;
        mContainer = new FrameLayout(activity);
        mActivity.addContentView(mContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mViewModel = new TemplateAdViewModel(WeGameApplication.mApp);
        mViewModel.setContainer(mContainer);
        mViewModel.requestAd();
    }

    public void dismissNative() {
        MMTemplateAd ad = mViewModel.getAd().getValue();
        if (ad != null) {
            ad.destroy();
        }
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeView(mContainer);
        }
    }
}
