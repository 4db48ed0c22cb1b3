// Stand-in for Unity's UnityPlayer, the host that loads this plug-in; a real Unity build brings its own.
package com.unity3d.player;

public class UnityPlayer {

    /**
     * Unity delivers the message to the game object's method; here it is printed as
     * "object.method: message".
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println(gameObject + "." + methodName + ": " + message);
    }
}
