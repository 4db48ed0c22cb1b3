/*
 * Loads, shows and hides one banner ad through the Xiaomi mediation SDK and reports each outcome
 * to Unity as a string passed to UnityUtils.callUnity under bannerAdCallBack. init must run first,
 * since every other method uses the stored activity. loadAd posts a task to the UI thread that
 * replaces the current ad, builds a bottom-centred container once and starts the load; its
 * listener stores the first returned ad. showAd displays that stored ad and forwards its events.
 * closeAd hides the container and destroys the ad, so a new loadAd is needed before showAd does
 * anything again.
 */
package com.game.xiaomisdk.bannerad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAd {
    /**
     * Replaced by a new instance on each loadAd; earlier instances are not kept.
     */
    private MMAdBanner mAdBanner;
    /**
     * Created on the first loadAd and reused afterwards; closeAd only hides it, and this class
     * never removes it from the activity.
     */
    private FrameLayout bannerContainer;
    private Activity mActivity;
    /**
     * The ad that showAd displays; non-null only between a successful load and the next loadAd or
     * closeAd.
     */
    private MMBannerAd mBannerAd;

    public void init(Activity activity) {
        mActivity = activity;

    }

    public void loadAd(final String ID) {
        // The try only covers posting the task; an exception thrown inside run() happens later on
        // the UI thread and is not caught here.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous ad is destroyed and cleared first so showAd does nothing until
                    // this load succeeds, rather than showing the previous ad.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = null;
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
                    mAdBanner = new MMAdBanner(mActivity, ID);
                    mAdBanner.onCreate();

                    // The first load adds a wrap-content container anchored bottom-centre over the
                    // activity content; later loads reuse it, emptying old banner views and making
                    // it visible again after closeAd set it GONE.
                    if (bannerContainer == null) {
                        bannerContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mActivity.addContentView(bannerContainer, bannerLayoutParams);
                    } else {
                        //清空banner容器
                        bannerContainer.removeAllViews();
                        //显示Banner
                        bannerContainer.setVisibility(View.VISIBLE);
                    }


                    // The SDK receives the container and activity only through this config; the
                    // sizes are the same for every load.
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageWidth = 640;
                    adConfig.imageHeight = 320;
                    adConfig.viewWidth = 600;
                    adConfig.viewHeight = 90;
                    adConfig.setBannerContainer(bannerContainer);
                    adConfig.setBannerActivity(mActivity);
                    mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                        @Override
                        public void onBannerAdLoadError(MMAdError error) {
                            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "LoadFail");
                        }

                        @Override
                        public void onBannerAdLoaded(List<MMBannerAd> ads) {

                            // Only the first ad is kept; a null or empty list is reported as
                            // LoadFail, the same string as a load error, and leaves mBannerAd null
                            // so showAd stays a no-op.
                            if (ads != null && ads.size() > 0) {
                                mBannerAd = ads.get(0);
                                UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "LoadSuccess");
                            } else {
                                UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "LoadFail");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd() {
        // Checked on the calling thread so nothing is posted while no ad is loaded.
        if (mBannerAd == null) {
            return;
        }
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A loadAd or closeAd posted before this may have cleared the ad since the
                    // check above.
                    if (mBannerAd == null) {
                        return;
                    }
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdShow");
                        }

                        @Override
                        public void onAdClicked() {
                            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdClicked");
                        }

                        @Override
                        public void onAdDismissed() {
                            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdDismissed");
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdRenderFail");
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs even if no ad was loaded: the container, once created, is hidden regardless, and the
     * next loadAd makes it visible again.
     */
    public void closeAd() {

        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //隐藏Banner
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                    //销毁Banner广告
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                        mBannerAd = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
