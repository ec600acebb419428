package com.leon.core.ad;

import android.app.Activity;

import com.leon.core.listener.OnIncentiveAdListener;

/**
 * Stand-in for the rewarded (激励) video ad of the ad SDK (not available here): no ad is
 * watched, so the listener hears at once that it closed without a reward.
 */
public class IncentiveAdUtils {
    private static final IncentiveAdUtils INSTANCE = new IncentiveAdUtils();

    public static IncentiveAdUtils getInstance() {
        return INSTANCE;
    }

    /** Calls onIncentiveAdClose(false). */
    public void incentiveAd(Activity activity, String adId, int adSpaceType, OnIncentiveAdListener listener) {
        listener.onIncentiveAdClose(false);
    }
}
