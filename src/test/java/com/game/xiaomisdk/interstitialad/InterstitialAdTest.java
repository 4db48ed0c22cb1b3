/*
 * Loads, shows and closes an InterstitialAd, then calls showAd again. Exactly one onAdShow and one
 * onAdDismissed are expected, so the show after closing must report nothing.
 */
package com.game.xiaomisdk.interstitialad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.xiaomisdk.UnityGameRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void showsTheAdAndClosesIt() {
        InterstitialAd ad = new InterstitialAd();
        ad.init(game.activity);
        ad.loadAd("interstitial-slot", false);
        ad.showAd();
        ad.closeAd();
        ad.showAd();
        // Running the looper lets callbacks posted by the close arrive before take reads them.
        game.idle();
        assertEquals(asList("interstitialAdCallBack: LoadSuccess", "interstitialAdCallBack: onAdShow",
                "interstitialAdCallBack: onAdDismissed"), game.take());
    }
}
