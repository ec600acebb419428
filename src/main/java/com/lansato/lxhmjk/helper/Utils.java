/*
 * isPad tests the screen-size bucket of the configuration, formatTimeHourMinute splits
 * milliseconds into minutes and seconds, and getCurData formats the current date.
 */
package com.lansato.lxhmjk.helper;

import android.content.Context;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and time formatting helpers.
 */
public class Utils {

    public static boolean isPad(Context context) {
        // The mask keeps only the size bits, so large and extra-large layouts count as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Milliseconds as "mm:ss", e.g. 90500 gives "01:30".
     */
    public static String formatTimeHourMinute(long ms) {
        // Integer division drops leftover milliseconds, and minutes are not capped at 59, so
        // 3,600,000 gives "60:00".
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurData() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
