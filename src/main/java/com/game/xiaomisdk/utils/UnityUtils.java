package com.game.xiaomisdk.utils;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the ad classes' results to the Unity side.
 */
public class UnityUtils {

    /**
     * Calls methodName on the Unity object gameObject with message as its one argument.
     */
    public static void callUnity(String gameObject, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObject, methodName, message);
    }
}
