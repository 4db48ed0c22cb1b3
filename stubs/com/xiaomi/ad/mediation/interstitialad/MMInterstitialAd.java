// Stand-in for Xiaomi's ad mediation SDK (interstitial ad); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMInterstitialAd {
    private final MMAdConfig config;
    private Dialog dialog;

    MMInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    /** Shows the ad in a dialog over the config's activity until its time is over. */
    public void show(AdInsertActionListener listener) {
        dialog = StandInAd.showDialog(config.getActivity(), v -> listener.onAdClicked(),
                () -> { }, d -> listener.onAdDismissed());
        listener.onAdShow();
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
