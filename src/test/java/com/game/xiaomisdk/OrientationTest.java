/*
 * Runs every test once for each of the two ad classes. Through load, each test builds, inits and
 * loads a fresh ad, then reads the orientation the activity requests. Robolectric starts in
 * portrait, and the tests turn the screen themselves with RuntimeEnvironment.setQualifiers.
 */
package com.game.xiaomisdk;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.xiaomisdk.fullscreenInterstitialad.FullInterstitialAd;
import com.game.xiaomisdk.interstitialad.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The orientation handling that FullInterstitialAd and InterstitialAd each hold. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OrientationTest {
    @Rule
    public UnityGameRule game = new UnityGameRule();
    private final String adClass;

    public OrientationTest(String adClass) {
        this.adClass = adClass;
    }

    /**
     * The name pattern labels each run with its class, for example
     * closingTheAdAsksBackForTheFormerOrientation[InterstitialAd].
     */
    @Parameters(name = "{0}")
    public static List<Object[]> adClasses() {
        return asList(new Object[] {"FullInterstitialAd"}, new Object[] {"InterstitialAd"});
    }

    /** Loads an ad of the class under test for slotId and returns its showAd. */
    private Runnable load(String slotId, boolean isHor) {
        // Any name other than FullInterstitialAd falls through to InterstitialAd.
        if (adClass.equals("FullInterstitialAd")) {
            FullInterstitialAd ad = new FullInterstitialAd();
            ad.init(game.activity);
            ad.loadAd(slotId, isHor);
            return ad::showAd;
        }
        InterstitialAd ad = new InterstitialAd();
        ad.init(game.activity);
        ad.loadAd(slotId, isHor);
        return ad::showAd;
    }

    @Test
    public void asksForTheOtherOrientationOnlyWhenTheyDiffer() {
        // Portrait screen and portrait ad: nothing is asked for, so the activity keeps
        // UNSPECIFIED.
        load("slot", false);
        assertEquals(SCREEN_ORIENTATION_UNSPECIFIED, game.activity.getRequestedOrientation());
        // Portrait screen and landscape ad: the load alone is expected to ask for LANDSCAPE.
        load("slot", true);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, game.activity.getRequestedOrientation());

        // The screen is turned and the request cleared, so each following check sees only what the
        // next load asks for.
        RuntimeEnvironment.setQualifiers("+land");
        game.activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
        load("slot", true);
        assertEquals(SCREEN_ORIENTATION_UNSPECIFIED, game.activity.getRequestedOrientation());
        // Landscape screen and portrait ad: the opposite case, so PORTRAIT is expected.
        load("slot", false);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, game.activity.getRequestedOrientation());
    }

    @Test
    public void closingTheAdAsksBackForTheFormerOrientation() {
        Runnable showAd = load("slot", true);
        // The load has asked for LANDSCAPE on a portrait screen; this qualifier change plays the
        // device turning before showAd.
        RuntimeEnvironment.setQualifiers("+land");
        showAd.run();
        game.waitForAdEnd();

        // PORTRAIT is the orientation the screen had before the load, asked for again once the
        // ad's time ran out.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, game.activity.getRequestedOrientation());
    }

    @Test
    public void aFailedLoadAsksBackForTheFormerOrientation() {
        // An empty id fails the load at once, with no idling. The qualifiers still say portrait,
        // yet an explicit PORTRAIT request is expected rather than UNSPECIFIED.
        load("", true);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, game.activity.getRequestedOrientation());
    }
}
