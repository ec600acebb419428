/*
 * Returns the display width in pixels through one shared, stateless instance.
 */
package com.leon.core.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    private static final ScreenUtils instance = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return instance;
    }

    public int getScreenWidth(Context context) {
        // Physical pixels, not dp, as the context's resources currently report them.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
