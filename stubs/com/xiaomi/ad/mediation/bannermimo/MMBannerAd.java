// Stand-in for Xiaomi's ad mediation SDK (banner ad); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd {
    private final MMAdConfig config;
    private View placeholder;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /** Puts the placeholder, sized by the config's view size, into the config's banner container. */
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getContainer();
        placeholder = StandInAd.placeholder(container.getContext(), v -> listener.onAdClicked());
        container.addView(placeholder, config.viewWidth, config.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        if (placeholder != null) {
            config.getContainer().removeView(placeholder);
            placeholder = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
