package com.lansato.lxhmjk.helper;

import android.util.Log;

/**
 * Writes log lines to logcat.
 */
public class DebugLoggerTree extends Timber.Tree {

    @Override
    protected void log(String tag, String message) {
        Log.d(tag, message);
    }
}
