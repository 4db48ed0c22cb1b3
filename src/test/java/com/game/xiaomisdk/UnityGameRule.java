package com.game.xiaomisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Unity game's part in a test: the game's activity, built by Robolectric, and what
 * reaches the Unity object AndroidSDKListener, read from the UnityPlayer stand-in's output.
 */
public class UnityGameRule extends ExternalResource {
    private static final String LISTENER = "AndroidSDKListener.";
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream originalOut;
    public Activity activity;

    @Override
    protected void before() {
        originalOut = System.out;
        System.setOut(new PrintStream(output, true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        System.setOut(originalOut);
    }

    /** The messages Unity got since the last call, each as "method: message". */
    public List<String> take() {
        List<String> messages = new ArrayList<>();
        for (String line : output.toString().split("\n")) {
            if (line.startsWith(LISTENER)) {
                messages.add(line.substring(LISTENER.length()));
            }
        }
        output.reset();
        return messages;
    }

    /** Runs what is due on the main looper, as a running game would. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the calls from a thread of its own, as Unity does, then runs what they posted. */
    public void fromUnityThread(Runnable calls) throws InterruptedException {
        Thread unityThread = new Thread(calls);
        unityThread.start();
        unityThread.join();
        idle();
    }

    /** Lets the main looper run until a shown ad's time is over. */
    public void waitForAdEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.DURATION_MS));
    }

    /** The container that the ad classes lay over the activity's content, the last one added. */
    public ViewGroup container() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** How many views the ad classes have laid over the activity's content. */
    public int containerCount() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount();
    }
}
