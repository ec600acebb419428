package com.leon.core.ad;

import android.app.Activity;

/**
 * Stand-in for the "spark" ad SDK set-up (not available here): there is no SDK to set up.
 */
public class AdSparkUtils {
    private static final AdSparkUtils INSTANCE = new AdSparkUtils();

    public static AdSparkUtils getInstance() {
        return INSTANCE;
    }

    /** Sets up nothing: no spark ad is ever shown. */
    public void initAdSpark(Activity activity) {
    }
}
