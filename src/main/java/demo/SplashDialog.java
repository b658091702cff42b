/*
 * Full-screen dialog that covers the engine while it loads, built from layout_splash. Callers set
 * colors and a tip list, then pass percents. setPercent rotates the tip only when the percent
 * differs from the last one and tips are present, so setTips must come before any rotation.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * The full-screen splash shown while the engine loads: a percent text and a tip text over a
 * plain background. Each change of the percent shows the next tip.
 */
public class SplashDialog extends Dialog {
    private View mRootView;
    private TextView mPercentView;
    private TextView mTipsView;
    private String[] mTips;
    private int mTipIndex = 0;
    private int mPercent = 0;

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mRootView = getLayoutInflater().inflate(R.layout.layout_splash, null);
        mPercentView = mRootView.findViewById(R.id.tv_percent);
        mTipsView = mRootView.findViewById(R.id.tv_tips);
        setContentView(mRootView);
        // Not cancelable, so the back key does not close it; only dismissSplash closes it.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mPercentView.setTextColor(color);
        mTipsView.setTextColor(color);
    }

    public void setPercent(int percent) {
        // A repeated percent, or no tips yet, leaves the tip unchanged. A first call with 0 does
        // not rotate, because mPercent starts at 0.
        if (percent != mPercent && mTips != null && mTips.length > 0) {
            // The index wraps around: with two tips at index 0, one change shows index 1 and the
            // next shows index 0 again.
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mTipsView.setText(mTips[mTipIndex]);
        }
        mPercent = percent;
        mPercentView.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // Restarts at the first tip. An empty array clears the text, and setPercent then never
        // rotates, since the length is 0.
        mTipsView.setText(tips.length > 0 ? tips[0] : "");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mPercentView.setVisibility(visibility);
        mTipsView.setVisibility(visibility);
    }
}
