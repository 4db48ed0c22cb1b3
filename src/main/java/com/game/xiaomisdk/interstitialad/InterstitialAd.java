/*
 * Loads, shows and destroys one interstitial ad from the Xiaomi mediation SDK, and reports each
 * step to Unity under interstitialAdCallBack. init stores the Activity, and loadAd, showAd and
 * closeAd post their work to its UI thread. loadAd may request a screen turn and records it in
 * isChange. A failed or empty load undoes the turn through restoreScreenOrientation, and
 * dismissing a shown ad undoes it through changeScreenOrientation. The first ad of a successful
 * load stays in mInterstitialAd until the next loadAd or closeAd.
 */
package com.game.xiaomisdk.interstitialad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

public class InterstitialAd {
    /**
     * A new loader is built on each loadAd, and its listener returns a list of ads.
     */
    private MMAdInterstitial interstitialAd;
    private Activity mActivity;
    /**
     * Holds the ad to show. It is null before the first successful load, during a pending load and
     * after closeAd.
     */
    private MMInterstitialAd mInterstitialAd;
    /**
     * Set on each loadAd when the requested and current orientations differ; read by onAdDismissed,
     * and by a load that brings no ad, to rotate back.
     */
    private boolean isChange = false;

    /**
     * Must precede loadAd and closeAd; otherwise their posts throw a NullPointerException that is
     * only printed.
     */
    public void init(Activity activity) {
        mActivity = activity;
    }

    public void loadAd(final String ID,final Boolean isHor) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Cleared at the start of each load so that showAd cannot show the previous ad
                    // while this one loads.
                    mInterstitialAd = null;

                    int currentOrientation = mActivity.getResources().getConfiguration().orientation;
                    // A portrait screen with isHor true, or a landscape screen with isHor false,
                    // sets isChange to true; matching orientations set it to false. A null isHor
                    // throws here, outside the reach of the try.
                    if (isHor) {
                        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            isChange = false;
                        } else {
                            isChange = true;
                        }
                    } else {
                        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            isChange = true;
                        } else {
                            isChange = false;
                        }
                    }

                    changeScreenOrientation();
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
                    interstitialAd = new MMAdInterstitial(mActivity, ID);
                    interstitialAd.onCreate();

                    MMAdConfig mmAdConfig = new MMAdConfig();
                    mmAdConfig.supportDeeplink = true;
                    mmAdConfig.imageHeight = 1920;
                    mmAdConfig.imageWidth = 1080;
                    // The view is 450 by 300 while the image is 1080 by 1920, and none of these
                    // sizes depend on isHor.
                    mmAdConfig.viewWidth = 450;
                    mmAdConfig.viewHeight = 300;
                    mmAdConfig.setInsertActivity(mActivity);
                    // The result arrives later in mInsertAdListener; loadAd itself returns at
                    // once.
                    interstitialAd.load(mmAdConfig, mInsertAdListener);
                }
            });

        } catch (Exception e) {
            // This catch only covers posting the runnable, not errors raised inside run.
            e.printStackTrace();
        }
    }

    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoadError(MMAdError error) {
            // No ad will be shown, so onAdDismissed will never undo the turn; it is undone here
            // instead.
            restoreScreenOrientation();
            //如果插屏加载失败执行回调函数，这里项目需要按照自己的需求来写
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "LoadFail");
        }

        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
            // Only the first ad of the list is kept, and a null or empty list counts as a failure.
            if (ads != null && ads.size() > 0) {
                //获取mInterstitialAd元素对象
                mInterstitialAd = ads.get(0);
                UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "LoadSuccess");
            } else {
                restoreScreenOrientation();
                UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "LoadFail");
            }
        }
    };

    /**
     * Flips the requested orientation against the current configuration. A portrait screen asks
     * for landscape during loadAd, and the same call after dismissal, now on a landscape screen,
     * asks for portrait.
     */
    private void changeScreenOrientation() {
        if (!isChange) {
            return;
        }
        int ori = mActivity.getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // 切换成横屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换成竖屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Takes back the turn that loadAd asked for when the load brings no ad, whether or not the
     * turn has taken effect yet.
     */
    private void restoreScreenOrientation() {
        if (!isChange) {
            return;
        }
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void showAd() {

        // Checked on the caller's thread so that nothing is posted before a load succeeds.
        if (mInterstitialAd == null) {
            return;
        }

        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A loadAd or closeAd posted before this may have cleared the ad since the
                    // check above.
                    if (mInterstitialAd == null) {
                        return;
                    }
                    // show is given the listener, so each callback of this display forwards its
                    // event name to Unity.
                    mInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {

                        @Override
                        public void onAdShow() {
                            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdShow");
                        }

                        @Override
                        public void onAdClicked() {
                            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdClicked");
                        }

                        @Override
                        public void onAdDismissed() {
                            if (isChange) {
                                // The ad was shown in the turned orientation, so this flip returns
                                // the screen to the one it had before loadAd.
                                changeScreenOrientation();
                            }
                            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdDismissed");
                        }

                        // A render failure only reports to Unity; the orientation is left
                        // unchanged.
                        @Override
                        public void onAdRenderFail(int i, String s) {
                            //模版渲染失败
                            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdRenderFail");
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Destroys the held ad on the UI thread and clears the field, so later showAd calls return
     * early until a new load succeeds.
     */
    public void closeAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //销毁插屏广告
                    if (mInterstitialAd != null) {
                        mInterstitialAd.onDestroy();
                        mInterstitialAd = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
