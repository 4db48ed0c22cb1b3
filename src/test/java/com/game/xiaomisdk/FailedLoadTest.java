/*
 * Each of the five ad kinds that load and show in separate calls is first loaded with "slot".
 * Then, from a thread of its own, it is reloaded with an empty id and shown at once. The expected
 * list holds only load results: each first load succeeds, each reload fails, and no show message
 * appears.
 */
package com.game.xiaomisdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.xiaomisdk.bannerad.BannerAd;
import com.game.xiaomisdk.fullscreenInterstitialad.FullInterstitialAd;
import com.game.xiaomisdk.interstitialad.InterstitialAd;
import com.game.xiaomisdk.rewardvideoad.RewardVideoAd;
import com.game.xiaomisdk.templatead.TemplateAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A load that fails drops the ad of an earlier load, so showAd then does nothing, also when Unity
 * calls showAd right after loadAd, before the load has run on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedLoadTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void failedLoadReportsLoadFailAndLeavesNothingToShow() throws InterruptedException {
        BannerAd banner = new BannerAd();
        banner.init(game.activity);
        banner.loadAd("slot");
        FullInterstitialAd fullInterstitial = new FullInterstitialAd();
        fullInterstitial.init(game.activity);
        fullInterstitial.loadAd("slot", false);
        InterstitialAd interstitial = new InterstitialAd();
        interstitial.init(game.activity);
        interstitial.loadAd("slot", false);
        RewardVideoAd rewardVideo = new RewardVideoAd();
        rewardVideo.init(game.activity);
        rewardVideo.loadAd("slot");
        TemplateAd template = new TemplateAd();
        template.init(game.activity);
        template.loadAd("slot");
        // The thread is joined before the main looper runs. So every showAd is called while the
        // failing load just before it is still queued.
        game.fromUnityThread(() -> {
            banner.loadAd("");
            banner.showAd();
            fullInterstitial.loadAd("", false);
            fullInterstitial.showAd();
            interstitial.loadAd("", false);
            interstitial.showAd();
            rewardVideo.loadAd("");
            rewardVideo.showAd();
            template.loadAd("");
            template.showAd();
        });
        // Waiting out StandInAd.DURATION_MS means an ad that did show would also have reported its
        // end, so neither kind of message may appear.
        game.waitForAdEnd();

        // All five LoadSuccess lines precede the LoadFail ones, and the failures come in the order
        // in which the Unity thread made the reloads.
        assertEquals(asList("bannerAdCallBack: LoadSuccess", "fullInterstitialAdCallBack: LoadSuccess",
                "interstitialAdCallBack: LoadSuccess", "rewardVideoAdCallBack: LoadSuccess",
                "templateAdCallBack: LoadSuccess", "bannerAdCallBack: LoadFail",
                "fullInterstitialAdCallBack: LoadFail", "interstitialAdCallBack: LoadFail",
                "rewardVideoAdCallBack: LoadFail", "templateAdCallBack: LoadFail"), game.take());
    }
}
