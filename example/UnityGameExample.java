/*
 * Reads the comma-separated entries of the ads property and splits each into kind, slot id and
 * landscape flag. For each entry it builds a fresh ad object of that kind, inits it with the one
 * activity built in play, and drives it through step. Each step prints the call with the screen's
 * current orientation, runs it, advances the main looper by its wait, then applies any orientation
 * the activity requested. Entries run strictly one after another.
 */
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

import com.game.xiaomisdk.bannerad.BannerAd;
import com.game.xiaomisdk.fullscreenInterstitialad.FullInterstitialAd;
import com.game.xiaomisdk.interstitialad.InterstitialAd;
import com.game.xiaomisdk.rewardvideoad.RewardVideoAd;
import com.game.xiaomisdk.splashad.SplashAd;
import com.game.xiaomisdk.templatead.TemplateAd;
import com.xiaomi.ad.mediation.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the Unity game's part under Robolectric: for each ad named in the system property "ads"
 * (kind:slotId[:isHor], comma-separated), it does what the game's C# script does. What Unity gets
 * is printed by the UnityPlayer stand-in; this prints one line per call. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    /** Longer than a stand-in ad runs. */
    private static final long AD_TIME_MS = StandInAd.DURATION_MS + 1000;
    private Activity activity;

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // ad classes get a running activity to lay their views over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no ads property, the default "" splits into one empty entry, which reaches the
        // default branch and prints game: no ad kind "". A leading or doubled comma also gives an
        // empty entry, while split drops trailing ones.
        for (String ad : System.getProperty("ads", "").split(",")) {
            // The limit of -1 keeps empty fields, so "interstitial:s7:true" gives ["interstitial",
            // "s7", "true"], while "banner" alone gives one part, leaving id as "" and isHor
            // false.
            String[] parts = ad.split(":", -1);
            String id = parts.length > 1 ? parts[1] : "";
            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" gives
            // true but "1" or "yes" give false.
            boolean isHor = parts.length > 2 && Boolean.parseBoolean(parts[2]);
            switch (parts[0]) {
                case "banner":
                    BannerAd banner = new BannerAd();
                    banner.init(activity);
                    // Loads get a wait of 0, which still runs what the call posted to the main
                    // looper for the current time without moving the clock toward the ad's timed
                    // end.
                    step("BannerAd.loadAd(\"" + id + "\")", () -> banner.loadAd(id), 0);
                    // AD_TIME_MS is StandInAd.DURATION_MS (3000) plus 1000, which is 4000 ms. So a
                    // task posted DURATION_MS ahead, as StandInAd.afterAd does, has run before
                    // closeAd.
                    step("BannerAd.showAd()", banner::showAd, AD_TIME_MS);
                    step("BannerAd.closeAd()", banner::closeAd, 0);
                    break;
                case "fullInterstitial":
                    FullInterstitialAd fullInterstitial = new FullInterstitialAd();
                    fullInterstitial.init(activity);
                    step("FullInterstitialAd.loadAd(\"" + id + "\", " + isHor + ")",
                            () -> fullInterstitial.loadAd(id, isHor), 0);
                    step("FullInterstitialAd.showAd()", fullInterstitial::showAd, AD_TIME_MS);
                    step("FullInterstitialAd.closeAd()", fullInterstitial::closeAd, 0);
                    break;
                case "interstitial":
                    InterstitialAd interstitial = new InterstitialAd();
                    interstitial.init(activity);
                    step("InterstitialAd.loadAd(\"" + id + "\", " + isHor + ")",
                            () -> interstitial.loadAd(id, isHor), 0);
                    step("InterstitialAd.showAd()", interstitial::showAd, AD_TIME_MS);
                    step("InterstitialAd.closeAd()", interstitial::closeAd, 0);
                    break;
                case "rewardVideo":
                    RewardVideoAd rewardVideo = new RewardVideoAd();
                    rewardVideo.init(activity);
                    step("RewardVideoAd.loadAd(\"" + id + "\")", () -> rewardVideo.loadAd(id), 0);
                    // No closeAd step: RewardVideoAdTest expects onAdClosed after only waiting out
                    // the ad, so the video ends by itself within AD_TIME_MS.
                    step("RewardVideoAd.showAd()", rewardVideo::showAd, AD_TIME_MS);
                    break;
                case "splash":
                    SplashAd splash = new SplashAd();
                    splash.init(activity);
                    // requestAd is the splash's only call, so it takes the full AD_TIME_MS wait
                    // itself.
                    step("SplashAd.requestAd(\"" + id + "\")", () -> splash.requestAd(id), AD_TIME_MS);
                    break;
                case "template":
                    TemplateAd template = new TemplateAd();
                    template.init(activity);
                    step("TemplateAd.loadAd(\"" + id + "\")", () -> template.loadAd(id), 0);
                    step("TemplateAd.showAd()", template::showAd, AD_TIME_MS);
                    step("TemplateAd.closeAd()", template::closeAd, 0);
                    break;
                default:
                    System.out.println("game: no ad kind \"" + parts[0] + "\"");
            }
        }
    }

    /**
     * Makes one call, then lets the main looper run for waitMs as a running game would, and turns
     * the screen as the activity asked, as a device does.
     */
    private void step(String call, Runnable action, long waitMs) {
        // The orientation is read before the call, so the printed screen is the one the call
        // starts from, as left by the previous step.
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        System.out.println("game: " + call + (landscape ? ", screen landscape" : ", screen portrait"));
        action.run();
        // idleFor moves the paused main looper's clock ahead by waitMs and runs every task that
        // falls due in that time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        // Robolectric does not turn the screen when the activity calls setRequestedOrientation, so
        // the request is applied here through the qualifiers. Any other request, such as
        // UNSPECIFIED, leaves the screen as it is.
        if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land");
        } else if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers("+port");
        }
    }
}
