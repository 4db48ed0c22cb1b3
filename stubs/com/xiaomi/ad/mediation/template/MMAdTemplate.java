// Stand-in for Xiaomi's ad mediation SDK (template ad loader); a real Unity build brings the real
// SDK.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Calls back within load, giving the refusal or one ad; the real SDK loads asynchronously.
 */
public class MMAdTemplate extends StandInAd.Loader {

    public MMAdTemplate(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = refusal();
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
