/*
 * Shows a RewardVideoAd without ever closing it and waits out the ad's time. The video is expected
 * to report its end, its reward and its closing by itself, in that order, after onAdShown.
 */
package com.game.xiaomisdk.rewardvideoad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.xiaomisdk.UnityGameRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void playsTheVideoAndRewards() {
        RewardVideoAd ad = new RewardVideoAd();
        ad.init(game.activity);
        ad.loadAd("reward-slot");
        ad.showAd();
        // The looper must move a full StandInAd.DURATION_MS ahead, or the timed end and everything
        // after it would never run.
        game.waitForAdEnd();

        assertEquals(asList("rewardVideoAdCallBack: LoadSuccess", "rewardVideoAdCallBack: onAdShown",
                "rewardVideoAdCallBack: onAdVideoComplete", "rewardVideoAdCallBack: onAdReward",
                "rewardVideoAdCallBack: onAdClosed"), game.take());
    }
}
