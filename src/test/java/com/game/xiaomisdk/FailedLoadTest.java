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

/** A load that fails drops the ad of an earlier load, so showAd then does nothing. */
@RunWith(RobolectricTestRunner.class)
public class FailedLoadTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void failedLoadReportsLoadFailAndLeavesNothingToShow() {
        BannerAd banner = new BannerAd();
        banner.init(game.activity);
        banner.loadAd("slot");
        banner.loadAd("");
        banner.showAd();
        FullInterstitialAd fullInterstitial = new FullInterstitialAd();
        fullInterstitial.init(game.activity);
        fullInterstitial.loadAd("slot", false);
        fullInterstitial.loadAd("", false);
        fullInterstitial.showAd();
        InterstitialAd interstitial = new InterstitialAd();
        interstitial.init(game.activity);
        interstitial.loadAd("slot", false);
        interstitial.loadAd("", false);
        interstitial.showAd();
        RewardVideoAd rewardVideo = new RewardVideoAd();
        rewardVideo.init(game.activity);
        rewardVideo.loadAd("slot");
        rewardVideo.loadAd("");
        rewardVideo.showAd();
        TemplateAd template = new TemplateAd();
        template.init(game.activity);
        template.loadAd("slot");
        template.loadAd("");
        template.showAd();
        game.waitForAdEnd();

        assertEquals(asList("bannerAdCallBack: LoadSuccess", "bannerAdCallBack: LoadFail",
                "fullInterstitialAdCallBack: LoadSuccess", "fullInterstitialAdCallBack: LoadFail",
                "interstitialAdCallBack: LoadSuccess", "interstitialAdCallBack: LoadFail",
                "rewardVideoAdCallBack: LoadSuccess", "rewardVideoAdCallBack: LoadFail",
                "templateAdCallBack: LoadSuccess", "templateAdCallBack: LoadFail"), game.take());
    }
}
