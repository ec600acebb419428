package com.leon.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the feed/banner (信息流) ad of the ad SDK (not available here): no ad is shown,
 * the container stays empty.
 */
public class AdXinXiLiuUtils {
    private static final AdXinXiLiuUtils INSTANCE = new AdXinXiLiuUtils();

    public static AdXinXiLiuUtils getInstance() {
        return INSTANCE;
    }

    /** Adds nothing to the container. */
    public void showAd(Activity activity, String adId, int adSpaceType, ViewGroup container) {
    }
}
