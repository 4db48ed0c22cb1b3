/*
 * Loads, shows and closes a FullInterstitialAd, then calls showAd once more. The expected messages
 * hold a single onAdShown and a single onAdClosed, so the show after closing adds nothing. No
 * onAdVideoComplete is expected, since the clock never reaches the ad's end.
 */
package com.game.xiaomisdk.fullscreenInterstitialad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.xiaomisdk.UnityGameRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullInterstitialAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void showsTheAdAndClosesIt() {
        FullInterstitialAd ad = new FullInterstitialAd();
        ad.init(game.activity);
        ad.loadAd("full-slot", false);
        ad.showAd();
        ad.closeAd();
        ad.showAd();
        // Dialog delivers its dismiss listener through a posted message, so onAdClosed can only
        // show up once the looper has run.
        game.idle();
        assertEquals(asList("fullInterstitialAdCallBack: LoadSuccess", "fullInterstitialAdCallBack: onAdShown",
                "fullInterstitialAdCallBack: onAdClosed"), game.take());
    }
}
