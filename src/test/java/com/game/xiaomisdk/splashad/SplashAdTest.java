/*
 * Checks SplashAd, whose requestAd both loads and shows. The container is expected to fill the
 * screen while the ad runs and to be hidden again when the ad ends or fails. The same container is
 * reused across requests.
 */
package com.game.xiaomisdk.splashad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.game.xiaomisdk.UnityGameRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void showsSplashOverTheWholeScreenUntilItEnds() {
        SplashAd splash = new SplashAd();
        splash.init(game.activity);
        splash.requestAd("splash-slot");

        // The container and its one child are expected straight after requestAd, before any
        // idling.
        ViewGroup container = game.container();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        game.waitForAdEnd();

        // onAdDismissed comes only after waiting out the ad, and the container is emptied then.
        assertEquals(asList("splashAdCallBack: onAdShow", "splashAdCallBack: onAdDismissed"), game.take());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void eachSplashEndHidesTheReusedContainer() {
        SplashAd splash = new SplashAd();
        splash.init(game.activity);
        splash.requestAd("splash-slot");
        game.waitForAdEnd();
        ViewGroup container = game.container();
        assertEquals(View.GONE, container.getVisibility());

        // Two requests in a row are still expected to leave one container holding one ad view, not
        // two.
        splash.requestAd("splash-slot");
        splash.requestAd("splash-slot");
        assertEquals(1, game.containerCount());
        assertEquals(1, container.getChildCount());
        game.waitForAdEnd();
        assertEquals(View.GONE, container.getVisibility());

        // A new request after an end is expected to make the hidden container visible again.
        splash.requestAd("splash-slot");
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void errorHidesTheContainer() {
        SplashAd splash = new SplashAd();
        splash.init(game.activity);
        // An empty id gives onError once the looper has run, and the container is hidden rather
        // than left blank over the screen.
        splash.requestAd("");
        game.idle();

        assertEquals(asList("splashAdCallBack: onError"), game.take());
        assertEquals(View.GONE, game.container().getVisibility());
    }
}
