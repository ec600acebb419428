package com.leon.core.ad;

import android.content.Context;

/**
 * Stand-in for the ad SDK's repeating in-app ad (not available here): no ad is ever shown, so
 * no ad screen is scheduled.
 */
public class AdAppLooperUtils {
    private static AdAppLooperUtils instance;

    public static synchronized AdAppLooperUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdAppLooperUtils();
        }
        return instance;
    }

    /** Schedules nothing. */
    public void appLooperAd() {
    }
}
