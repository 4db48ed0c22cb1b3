// Stand-in for Xiaomi's ad mediation SDK (interstitial loader); a real Unity build brings the real
// SDK.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Calls back within load, giving the refusal or one ad; the real SDK loads asynchronously.
 */
public class MMAdInterstitial extends StandInAd.Loader {

    public MMAdInterstitial(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        MMAdError error = refusal();
        if (error != null) {
            listener.onInsertAdLoadError(error);
        } else {
            listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config)));
        }
    }

    public interface InsertAdListener {
        void onInsertAdLoadError(MMAdError error);

        void onInsertAdLoaded(List<MMInterstitialAd> ads);
    }
}
