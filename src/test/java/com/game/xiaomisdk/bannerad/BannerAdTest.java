/*
 * Checks BannerAd's container over the activity's content. A shown banner is expected as that
 * container's one child at bottom centre, and closing empties and hides it. Later loads reuse the
 * same container rather than adding another.
 */
package com.game.xiaomisdk.bannerad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.xiaomisdk.UnityGameRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void showsBannerAtBottomCentreAndClosesIt() {
        BannerAd banner = new BannerAd();
        banner.init(game.activity);
        banner.loadAd("banner-slot");
        banner.showAd();

        // Both messages are expected without idling the looper, since the test calls load and show
        // on Robolectric's main thread.
        assertEquals(asList("bannerAdCallBack: LoadSuccess", "bannerAdCallBack: onAdShow"), game.take());
        ViewGroup container = game.container();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());

        banner.closeAd();
        // showAd after closeAd must not bring the banner back: the container stays GONE and empty.
        banner.showAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void secondLoadReusesTheContainerEmptiedAndVisible() {
        BannerAd banner = new BannerAd();
        banner.init(game.activity);
        banner.loadAd("banner-slot");
        banner.showAd();
        ViewGroup container = game.container();

        // Loading again while a banner is shown is expected to empty the container at once.
        banner.loadAd("banner-slot");
        assertEquals(0, container.getChildCount());
        banner.closeAd();
        banner.loadAd("banner-slot");

        // Plain Activity content starts empty, so one child means that no second container was
        // added.
        assertEquals(1, game.containerCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
