// Stand-in for the TTAdSdk, which Xiaomi's ad mediation SDK calls; a real Unity build brings the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
