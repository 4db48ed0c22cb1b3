// Stand-in for the TTAdSdk's ad manager; a real Unity build brings the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /**
     * The stand-in ads need no permission, so nothing is asked for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
