// Stand-in for the ad mediation SDK (not served by any registry here): the reward a watched video earns.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
