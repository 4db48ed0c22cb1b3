/*
 * Loads a template ad into an overlay at the top centre of the screen and shows it later on
 * request, reporting results to Unity. Calls are expected in this order: init, then loadAd, then
 * showAd once Unity has received "LoadSuccess", with closeAd to hide the overlay. loadAd clears
 * mmTemplateAd and the listener fills it with the first ad returned; showAd reads that field and
 * does nothing while it is null. Load outcomes reach "templateAdCallBack" as LoadSuccess or
 * LoadFail, and display events are sent under their own names.
 */
package com.game.xiaomisdk.templatead;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAd {

    private Activity mActivity;
    private MMAdTemplate mAdTemplate;
    /**
     * Null until a load returns at least one ad, and set back to null at the start of every
     * loadAd.
     */
    private MMTemplateAd mmTemplateAd;
    private FrameLayout templateContainer;
    /**
     * Pixel padding for the left, right and bottom of the container; the top uses a fixed 200.
     */
    private int mPadding = 30;
    public void init(Activity activity){
        mActivity = activity;
    }

    /**
     * Posts all work to the UI thread and returns at once; the result arrives later through the
     * Unity callbacks.
     */
    public void loadAd( final String ID) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);

                    //创建TemplateAd实例
                    mAdTemplate = new MMAdTemplate(mActivity, ID);
                    mAdTemplate.onCreate();

                    //创建模板广告容器

                    if (templateContainer == null) {
                        templateContainer = new FrameLayout(mActivity);
                        // Gives left 30, top 200, right 30 and bottom 30 pixels, which keeps the
                        // ad 200 px below the top edge.
                        templateContainer.setPadding(mPadding, 200, mPadding, mPadding);

                        FrameLayout.LayoutParams layoutParams =
                                new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // top, centered horizontally
                        mActivity.addContentView(templateContainer, layoutParams);

                    }
                    // Runs on every load, including the first, so the previous ad's views are
                    // removed and the container is visible again even before the new ad arrives.
                    templateContainer.removeAllViews();
                    templateContainer.setVisibility(View.VISIBLE);

                    MMAdConfig mAdConfig = new MMAdConfig();
                    mAdConfig.imageHeight = 1920;
                    mAdConfig.imageWidth = 1080;
                    // The SDK renders into this container, which is why it must already be
                    // attached and visible.
                    mAdConfig.setTemplateContainer(templateContainer);
                    // Cleared before loading so that a showAd during the load cannot display the
                    // previous ad.
                    mmTemplateAd = null;
                    mAdTemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            // A null or empty list reports LoadFail, the same as a load error; if
                            // several ads arrive, for example three, only the one at index 0 is
                            // kept.
                            if (ads != null && ads.size() > 0) {
                                mmTemplateAd = ads.get(0);
                                UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "LoadSuccess");

                            } else {
                                UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "LoadFail");

                            }
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError error) {
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "LoadFail");


                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void showAd() {
        // Returns without any Unity message when no ad has loaded, so the caller gets no callback.
        if (mmTemplateAd == null) {
            return;
        }
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A loadAd posted before this may have cleared the ad since the check above.
                    if (mmTemplateAd == null) {
                        return;
                    }
                    // Needed after closeAd, which set the container to GONE but kept the loaded
                    // ad.
                    if (templateContainer != null) {
                        templateContainer.setVisibility(View.VISIBLE);
                    }

                    mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onAdLoaded");

                        }

                        @Override
                        public void onError(MMAdError error) {
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onError");

                        }

                        @Override
                        public void onAdShow() {
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onAdShow");

                        }

                        @Override
                        public void onAdClicked() {
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onAdClicked");

                        }

                        @Override
                        public void onAdDismissed() {
                            // Only notifies Unity; the container stays visible until closeAd is
                            // called.
                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onAdDismissed");

                        }

                        @Override
                        public void onAdRenderFailed() {

                            UnityUtils.callUnity("AndroidSDKListener", "templateAdCallBack", "onAdRenderFailed");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the container but keeps mmTemplateAd, so showAd can display the same ad again; unlike
     * the other methods this has no try/catch, so a call before init throws to the caller.
     */
    public void closeAd(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (templateContainer != null) {
                    templateContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
