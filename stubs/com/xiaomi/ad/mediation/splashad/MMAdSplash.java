// Stand-in for Xiaomi's ad mediation SDK (splash ad); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdSplash extends StandInAd.Loader {

    public MMAdSplash(Context context, String slotId) {
        super(context, slotId);
    }

    /**
     * Shows the placeholder in the config's splash container; when the ad's time is over it
     * leaves the container and the splash is dismissed.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = refusal();
        if (error != null) {
            listener.onError(error);
            return;
        }
        ViewGroup container = config.getContainer();
        View placeholder = StandInAd.placeholder(container.getContext(), v -> listener.onAdClicked());
        container.addView(placeholder);
        listener.onAdShow();
        StandInAd.afterAd(() -> {
            container.removeView(placeholder);
            listener.onAdDismissed();
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }
}
