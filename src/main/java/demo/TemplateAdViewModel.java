/*
 * Loads a template ad into a container view and shows the first ad returned. A click, a dismissal,
 * a show error, an empty load and a load failure all post "close_ad" on EventBus, which
 * MainActivity answers by dismissing its native ad if one exists. The loader is built in the
 * constructor from position 0 of a six-entry ID list, and initAdTemplate can swap it. setContainer
 * must be called before requestAd so the config carries the target view; the ad and the last error
 * are kept in LiveData, and onCleared destroys the stored ad.
 */
package demo;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateAdViewModel extends AndroidViewModel {
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;
    /**
     * Indexed by setAdSize: positions 0, 1 and 2 give 0, 50 and 100.
     */
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE,
            AD_PADDING_SIZE_SMALL);
    private int mSize = 0;
    private static String TEMPLATE_AD_1 = Constants.NATIVE_ONE_POS_ID;
    /**
     * Static fields are set in the order they appear, so each copy reads a value already assigned;
     * all six IDs end up equal to NATIVE_ONE_POS_ID.
     */
    private static String TEMPLATE_AD_2 = TEMPLATE_AD_1;
    private static String TEMPLATE_AD_3 = TEMPLATE_AD_2;
    private static String TEMPLATE_AD_4 = TEMPLATE_AD_3;
    private static String TEMPLATE_AD_5 = TEMPLATE_AD_4;
    private static String TEMPLATE_AD_6 = TEMPLATE_AD_5;
    /**
     * Valid positions are 0 to 5; initAdTemplate with any other position throws
     * IndexOutOfBoundsException from List.get.
     */
    private List<String> templateIdList = Arrays.asList(TEMPLATE_AD_1, TEMPLATE_AD_2, TEMPLATE_AD_3
    , TEMPLATE_AD_4, TEMPLATE_AD_5, TEMPLATE_AD_6);
    private MMAdTemplate mAdTemplate;
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private ViewGroup mContainer;

    public TemplateAdViewModel(@NonNull Application application) {
        super(application);
        // Position 0 picks the first template ID, so requestAd has a loader without any other
        // setup.
        initAdTemplate(0);
    }

    public MutableLiveData<MMTemplateAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * Replaces the current loader; a later requestAd uses the new ID.
     */
    public void initAdTemplate(int position) {
        String adId = templateIdList.get(position);
        mAdTemplate = new MMAdTemplate(getApplication(), adId);
        // onCreate is called on the new loader before it can load.
        mAdTemplate.onCreate();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        MMTemplateAd ad = mAd.getValue();
        if (ad != null) {
            ad.destroy();
        }
    }

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The container is read when the request is made, so a setContainer after this call does
        // not affect this request.
        adConfig.setTemplateContainer(mContainer);

        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // A null and an empty list both take the no-ad branch.
                if (ads != null && !ads.isEmpty()) {
                    mAd.setValue(ads.get(0));
                    // getAd().getValue() returns the ad stored just above, since setValue updates
                    // the value at once.
                    getAd().getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdRenderFailed() {

                        }

                        @Override
                        public void onAdClicked() {
                            // A click closes the ad as well, through the same "close_ad" message
                            // as a dismissal.
                            EventBus.getDefault().post(MessageWrap.getInstance("close_ad"));
                        }

                        @Override
                        public void onAdDismissed() {
                            EventBus.getDefault().post(MessageWrap.getInstance("close_ad"));
                        }

                        @Override
                        public void onError(MMAdError error) {
                            Log.e("TemplateAdFragment", "code = " + error.errorCode + "msg = " + error.errorMessage);
                            // After a show error the ad is closed just as after a dismissal.
                            EventBus.getDefault().post(MessageWrap.getInstance("close_ad"));
                        }
                    });
                } else {
                    // -100 marks a load callback that returned no ad.
                    mAdError.setValue(new MMAdError(-100));
                    EventBus.getDefault().post(MessageWrap.getInstance("close_ad"));
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                // A load failure is stored and also posts "close_ad", so the waiting native ad
                // manager is dismissed.
                EventBus.getDefault().post(MessageWrap.getInstance("close_ad"));
            }
        });
    }

    public void setAdSize(int position){
        // Example: setAdSize(1) sets mSize to 50; a position outside 0 to 2 throws
        // IndexOutOfBoundsException.
        mSize = adSizeList.get(position);
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }
}
