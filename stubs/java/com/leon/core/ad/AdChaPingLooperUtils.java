package com.leon.core.ad;

import android.app.Activity;

import com.leon.core.listener.OnAdChaPingLooperListener;

/**
 * Stand-in for the interval interstitial ad of the ad SDK (not available here): no ad is shown,
 * the listener hears at once that the ad closed, so the callers' countdowns keep running.
 */
public class AdChaPingLooperUtils {
    private static final AdChaPingLooperUtils INSTANCE = new AdChaPingLooperUtils();

    public static AdChaPingLooperUtils getInstance() {
        return INSTANCE;
    }

    /** Calls onAdClose() (onAdShow() never: nothing is shown). */
    public void showAD(Activity activity, String adId, int adSpaceType, OnAdChaPingLooperListener listener) {
        listener.onAdClose();
    }
}
