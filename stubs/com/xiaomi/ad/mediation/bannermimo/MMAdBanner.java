// Stand-in for Xiaomi's ad mediation SDK (banner loader); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StandInAd.Loader {

    public MMAdBanner(Context context, String slotId) {
        super(context, slotId);
    }

    /**
     * Answers within this call, unlike the real SDK, which fetches its ad over the network.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = refusal();
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
