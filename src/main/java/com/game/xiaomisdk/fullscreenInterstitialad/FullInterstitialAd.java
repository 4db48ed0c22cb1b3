/*
 * Loads, shows and destroys one full-screen interstitial ad from the Xiaomi mediation SDK, and
 * reports each outcome to Unity as a string through UnityUtils.callUnity. init must store the
 * Activity first, and loadAd, showAd and closeAd then post their work to that Activity's UI
 * thread. loadAd may turn the screen to the orientation the ad wants and records this in isChange.
 * A failed load turns it back through restoreScreenOrientation, and closing a shown ad turns it
 * back through changeScreenOrientation. The loaded ad stays in mmFullScreenInterstitialAd until
 * the next loadAd or closeAd clears it.
 */
package com.game.xiaomisdk.fullscreenInterstitialad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullInterstitialAd {

    /**
     * A new loader is built on every loadAd, and its listener hands the loaded ad to the field
     * below.
     */
    private MMAdFullScreenInterstitial interstitialAd;
    /**
     * Holds the ad that is ready to show. It is null before the first successful load, while a
     * load is pending and after closeAd, and showAd does nothing while it is null.
     */
    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;
    private Activity mActivity;
    /**
     * True when the requested orientation differs from the current one; it tells onAdClosed, or a
     * load that brings no ad, to rotate back. Each loadAd overwrites it.
     */
    private boolean isChange = false;

    /**
     * Must run before loadAd or closeAd: with mActivity still null, they throw a
     * NullPointerException that their catch blocks only print, so the call does nothing.
     */
    public void init(Activity activity) {
        mActivity = activity;
    }

    public void loadAd(final String ID,final Boolean isHor) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous ad is dropped first so that showAd cannot show a stale ad while
                    // this load is pending.
                    mmFullScreenInterstitialAd = null;

                    int currentOrientation = mActivity.getResources().getConfiguration().orientation;
                    // isChange is true only when the wanted and current orientations differ. A
                    // portrait screen with isHor true gives true, and a landscape screen with
                    // isHor true gives false. isHor is unboxed here, so a null value throws inside
                    // this runnable, which the surrounding try does not reach.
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


                    // The turn is requested before the loader is created, so the load runs with
                    // the new orientation already asked for. It does nothing when isChange is
                    // false.
                    changeScreenOrientation();
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
                    interstitialAd = new MMAdFullScreenInterstitial(mActivity, ID);
                    interstitialAd.onCreate();

                    MMAdConfig mmAdConfig = new MMAdConfig();
                    mmAdConfig.supportDeeplink = true;
                    // These sizes are fixed, portrait-shaped values and do not follow isHor.
                    mmAdConfig.imageHeight = 1920;
                    mmAdConfig.imageWidth = 1080;
                    mmAdConfig.viewWidth = 1080;
                    mmAdConfig.viewHeight = 1920;
                    mmAdConfig.setInsertActivity(mActivity);
                    // Loading is asynchronous: loadAd returns at once and the result arrives later
                    // in mFullScreenInterstitialAdListener.
                    interstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
                }
            });
        } catch (Exception e) {
            // Only a failure to post the runnable lands here; exceptions thrown later inside run
            // are not caught by this block.
            e.printStackTrace();
        }
    }

    /**
     * 全屏Ad的加载监听器
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        // No ad will be shown, so onAdClosed will never undo the turn for this load; it is undone
        // here before LoadFail is reported.
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            restoreScreenOrientation();
            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "LoadFail");
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            // A null ad is handled like a load error.
            if (mmFullScreenInterstitialAd != null) {
                FullInterstitialAd.this.mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
                UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "LoadSuccess");
            } else {
                restoreScreenOrientation();
                UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "LoadFail");
            }

        }
    };

    /**
     * Flips the requested orientation against the current configuration, so the same method makes
     * the turn in loadAd and undoes it in onAdClosed. On a portrait screen it asks for landscape,
     * and after the ad has shown in landscape a second call asks for portrait. Any other
     * orientation value leaves the request unchanged.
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
        // This first check runs on the caller's thread and skips posting when nothing has loaded.
        if (mmFullScreenInterstitialAd == null) {
            return;
        }
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A loadAd or closeAd posted before this may have cleared the ad since the
                    // check above.
                    if (mmFullScreenInterstitialAd == null) {
                        return;
                    }
                    // The listener is set just before showAd, so every event of this display is
                    // forwarded to Unity under fullInterstitialAdCallBack.
                    mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd adData) {

                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdShown");
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd adData) {

                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdClicked");
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd adData) {

                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd adData) {
                            //切回原来的屏幕方向

                            if (isChange) {
                                // The screen is now in the turned orientation, so
                                // changeScreenOrientation flips it back: landscape during the ad
                                // becomes portrait again.
                                changeScreenOrientation();
                            }
                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdClosed");
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd adData) {

                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdVideoSkipped");
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd adData, int i, String s) {

                            // A render failure only reports to Unity; the orientation is left as
                            // it is.
                            UnityUtils.callUnity("AndroidSDKListener", "fullInterstitialAdCallBack", "onAdRenderFail");
                        }
                    });
                    mmFullScreenInterstitialAd.showAd(mActivity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the held ad on the UI thread and clears the field, so showAd returns early until
     * the next successful load. It does nothing when no ad is held.
     */
    public void closeAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //销毁插屏广告
                    if (mmFullScreenInterstitialAd != null) {
                        mmFullScreenInterstitialAd.onDestroy();
                        mmFullScreenInterstitialAd = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
