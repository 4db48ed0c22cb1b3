/*
 * Checks TemplateAd's container over the activity's content. A shown ad is expected at top centre
 * with fixed padding and one child, and closing hides it. A later load reuses that container,
 * emptied and visible again.
 */
package com.game.xiaomisdk.templatead;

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
public class TemplateAdTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();

    @Test
    public void showsTemplateAtTopCentreAndClosesIt() {
        TemplateAd ad = new TemplateAd();
        ad.init(game.activity);
        ad.loadAd("template-slot");
        ad.showAd();

        // onAdLoaded is expected between LoadSuccess and onAdShow, with no idling needed.
        assertEquals(asList("templateAdCallBack: LoadSuccess", "templateAdCallBack: onAdLoaded",
                "templateAdCallBack: onAdShow"), game.take());
        ViewGroup container = game.container();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The padding is listed as left, top, right, bottom, so the ad is expected 200 px below
        // the top and 30 px in from the other sides.
        assertEquals(asList(30, 200, 30, 30), asList(container.getPaddingLeft(), container.getPaddingTop(),
                container.getPaddingRight(), container.getPaddingBottom()));
        assertEquals(1, container.getChildCount());

        ad.closeAd();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void secondLoadReusesTheContainerEmptiedAndVisible() {
        TemplateAd ad = new TemplateAd();
        ad.init(game.activity);
        ad.loadAd("template-slot");
        ad.showAd();
        ad.closeAd();
        ViewGroup container = game.container();

        // Loading after closeAd is expected to empty and show the old container, and the content
        // still holds just that one container.
        ad.loadAd("template-slot");

        assertEquals(1, game.containerCount());
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
