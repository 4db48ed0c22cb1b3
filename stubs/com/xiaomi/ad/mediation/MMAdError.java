// Stand-in for Xiaomi's ad mediation SDK (MMAdError); a real Unity build brings the real SDK.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final String errorMessage;

    public MMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
