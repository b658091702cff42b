// Stand-in for the ad mediation SDK (not served by any registry here): what a load asks for, and
// where its ad is shown.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    private ViewGroup mContainer;
    private Activity mActivity;

    public void setBannerContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        mActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        mActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        mActivity = activity;
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
