package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the OAID library (not available here): a JVM has no device advertising id, so
 * the id is always empty.
 */
public class DeviceIdentifier {
    private static Application application;

    /** Keeps the application; there is no id provider to ask. */
    public static void register(Application app) {
        application = app;
    }

    /** Returns "": no OAID exists here. */
    public static String getOAID(Context context) {
        return "";
    }
}
