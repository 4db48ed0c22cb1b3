/*
 * Shows a full-screen splash ad through the Xiaomi mediation SDK and reports each ad event to
 * Unity by name. Call init first to store the Activity. requestAd then works on the UI thread: it
 * builds a fresh MMAdSplash, creates or reuses one full-screen FrameLayout overlay, and loads the
 * ad into it. The listener forwards show, error, click, dismiss and skip to the "splashAdCallBack"
 * method of Unity's "AndroidSDKListener" object. On error, dismiss and skip, hideSplashContainer
 * also hides the overlay, which stays attached so it can be reused.
 */
package com.game.xiaomisdk.splashad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAd {


    /**
     * Added to the content view only on the first request; later requests clear and reuse it, so
     * the activity never holds more than one overlay from this object.
     */
    private FrameLayout splashContainer;

    private MMAdSplash mAdSplash;

    /**
     * Set by init and read by every other method; before init, the runOnUiThread calls fail with a
     * NullPointerException that the catch blocks only print.
     */
    private Activity mActivity;
    //请求广告的超时时间
    private int timeout = 1000;

    /**
     * Starts true, so that the first dismiss or skip already hides the container, and nothing sets
     * it to false.
     */
    private boolean canJump = true;
    public void init(Activity activity){
        mActivity = activity;
    }

    /**
     * ID is the ad slot passed to MMAdSplash; all the work is posted to the UI thread, so this
     * returns before loading starts, and the catch only covers failures while posting.
     */
    public void requestAd(final String ID) {

        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Asks TTAdSdk to request any permissions it needs before the splash object is
                    // created.
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
                    //创建SplashAd实例
                    mAdSplash = new MMAdSplash(mActivity, ID);
                    mAdSplash.onCreate();
                    // The else branch removes views left by the previous ad and undoes the GONE
                    // that hideSplashContainer set.
                    if (splashContainer == null) {
                        splashContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams layoutParams =
                                new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);

                        layoutParams.gravity = Gravity.CENTER; // set gravity center
                        mActivity.addContentView(splashContainer, layoutParams);
                    } else {
                        splashContainer.removeAllViews();
                        splashContainer.setVisibility(View.VISIBLE);
                    }

                    //创建MMAdConfig实例，并设置广告参数
                    MMAdConfig mAdConfig = new MMAdConfig();

                    mAdConfig.supportDeeplink = true;
                    // Image and view size are both fixed at a 1080 by 1920 portrait size.
                    mAdConfig.imageHeight = 1920;
                    mAdConfig.imageWidth = 1080;
                    mAdConfig.viewWidth = 1080;
                    mAdConfig.viewHeight = 1920;


                    // No setter changes timeout, so every request passes 1000.
                    mAdConfig.splashAdTimeOut = timeout;

                    //传入当前Activity
                    mAdConfig.setSplashActivity(mActivity);

                    //设置开屏广告容器
                    mAdConfig.setSplashContainer(splashContainer);

                    mAdSplash.load(mAdConfig,new MMAdSplash.SplashAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // The three arguments are the Unity object name, the method name and
                            // the event string it receives.
                            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdShow");
                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            // Hides the overlay before telling Unity, so a failed load leaves no
                            // empty full-screen container over the game.
                            hideSplashContainer();
                            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onError");
                        }

                        @Override
                        public void onAdClicked() {

                            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdClicked");
                        }

                        @Override
                        public void onAdDismissed() {
                            // canJump starts true, so every dismiss or skip hides the container,
                            // and onAdSkip follows the same rule.
                            if (!canJump) {
                                canJump = true;
                            } else {
                                hideSplashContainer();
                            }
                            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdDismissed");
                        }

                        @Override
                        public void onAdSkip() {
                            if (!canJump) {
                                canJump = true;
                            } else {
                                hideSplashContainer();
                            }
                            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdSkip");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posted to the UI thread so any listener callback can call it; the null check covers a call
     * made before any request has created the overlay.
     */
    private void hideSplashContainer() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashContainer != null) {
                        splashContainer.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
