/*
 * Loads and shows a mediated rewarded video ad on the activity's UI thread, and reports each load
 * result and playback event through UnityUtils.callUnity as a status string for
 * rewardVideoAdCallBack. init stores the activity. loadAd builds a fresh MMAdRewardVideo and
 * config and requests an ad. The shared load listener keeps a loaded ad in mmRewardVideoAd, and
 * showAd attaches an interaction listener and plays it. Calls must come in that order: loadAd and
 * showAd need init first, and showAd does nothing until a load has succeeded.
 */
package com.game.xiaomisdk.rewardvideoad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.xiaomisdk.utils.UnityUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAd {
    private Activity mActivity;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Holds the last loaded ad. It is null before the first load, while a new load is pending, and
     * after a load fails. It is not cleared after showing, so a second showAd passes the same
     * object to showAd again unless loadAd runs in between.
     */
    private MMRewardVideoAd  mmRewardVideoAd;
    /**
     * Must run before loadAd or showAd, because both dereference mActivity; with a null activity
     * the NullPointerException is caught and only printed.
     */
    public void init(Activity activity){
        mActivity = activity;
    }
    /**
     * One listener is shared by every loadAd call, so whichever request reports last decides
     * mmRewardVideoAd.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            // A loaded callback carrying a null ad is reported as LoadFail, the same string a load
            // error sends, so Unity receives no MMAdError details in either case.
            if (mmRewardVideoAd != null) {
                RewardVideoAd.this.mmRewardVideoAd = mmRewardVideoAd;
                UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "LoadSuccess");
            } else {

                UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "LoadFail");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {


            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "LoadFail");
        }
    };


    /**
     * The work is posted to the UI thread, so loadAd returns before the request starts. The catch
     * only sees exceptions from posting, such as a null mActivity, and not exceptions thrown later
     * inside run().
     */
    public void loadAd(final String ID) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so that showAd ignores the previous ad until this request
                    // reports LoadSuccess.
                    mmRewardVideoAd = null;
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
                    // A new MMAdRewardVideo is built on every call for the passed placement ID,
                    // and onCreate runs on it before load.
                    mAdRewardVideo = new MMAdRewardVideo(mActivity, ID);
                    mAdRewardVideo.onCreate();

                    MMAdConfig mAdConfig = new MMAdConfig();
                    mAdConfig.supportDeeplink = true;
                    // Image and view sizes are both set to a portrait 1080 by 1920.
                    mAdConfig.imageHeight = 1920;
                    mAdConfig.imageWidth = 1080;
                    mAdConfig.viewWidth = 1080;
                    mAdConfig.viewHeight = 1920;

                    mAdConfig.setRewardVideoActivity(mActivity);

                    //载入激励视频
                    mAdRewardVideo.load(mAdConfig, mRewardVideoAdListener);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showAd() {
        // Checked before posting, so nothing is queued when no ad is ready.
        if (mmRewardVideoAd == null) {
            return;
        }
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A loadAd posted before this may have cleared the ad since the check above.
                    if (mmRewardVideoAd == null) {
                        return;
                    }
                    //激励视频生命周期回调
                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdShown");
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdClicked");
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError mmAdError) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdError");
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdClosed");
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward mmAdReward) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdReward");
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                            UnityUtils.callUnity("AndroidSDKListener", "rewardVideoAdCallBack", "onAdVideoSkipped");
                        }
                    });

                    mmRewardVideoAd.showAd(mActivity);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
