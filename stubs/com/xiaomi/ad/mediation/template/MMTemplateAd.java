// Stand-in for Xiaomi's ad mediation SDK (template ad); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    /** Renders the placeholder into the config's template container. */
    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.getContainer();
        container.addView(StandInAd.placeholder(container.getContext(), v -> listener.onAdClicked()));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
