/*
 * Requests a reward video as soon as it is constructed: it fetches the activity-scoped
 * RewardVideoAdViewModel, hands it the activity and asks for a portrait ad, which the view model
 * shows once it loads.
 */
package demo;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

public class RewardVideoAdMgr {
    private static final String TAG = "RewardVideoActivity";
    private RewardVideoAdViewModel mViewModel;
    private Activity mActivity;

    RewardVideoAdMgr(Activity activity)
    {
        mActivity = activity;
        printStatusMsg("初始化激励视频");
        // The cast requires a FragmentActivity; the provider returns one view model per activity,
        // so repeated managers share it.
        mViewModel = new ViewModelProvider((FragmentActivity) mActivity, ViewModelProvider.AndroidViewModelFactory.getInstance(WeGameApplication.mApp)).get(RewardVideoAdViewModel.class);
        mViewModel.setActivity(mActivity);
        loadVideo();
    }

    private void loadVideo()
    {
        // 请求视频广告
        mViewModel.requestAd(false);
        printStatusMsg("请求加载视频广告.");

    }

    private void destroyVideo() {
        printStatusMsg("释放视频广告资源.");
    }
    public void printStatusMsg(String msg){
        Log.d(TAG, msg);
    }
    private void playVideo(){

    }
}
