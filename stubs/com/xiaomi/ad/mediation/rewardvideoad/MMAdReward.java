// Stand-in for Xiaomi's ad mediation SDK (the reward a watched video earns); a real Unity build
// brings the real SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
