package com.leon.core.ad;

import android.app.Activity;

/**
 * Stand-in for the interstitial (插屏) ad of the ad SDK (not available here): no ad is ever
 * shown, so there is nothing to show or destroy.
 */
public class AdChaPingUtils {
    private static final AdChaPingUtils INSTANCE = new AdChaPingUtils();

    public static AdChaPingUtils getInstance() {
        return INSTANCE;
    }

    /** Shows no ad. */
    public void showAD(Activity activity, String adId, int adSpaceType) {
    }

    /** No ad was loaded, so nothing is released. */
    public void destoryAd() {
    }
}
