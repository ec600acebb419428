/*
 * Each setter only stores its flag in a private static field, and nothing in this stub reads those
 * fields back.
 */
package com.baidu.mobads.sdk.api;

/**
 * Stand-in for Baidu's ad-SDK permission settings (the SDK is not available here): holds the
 * values the app sets.
 */
public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;
    private static boolean runningApp;
    private static boolean oaid;
    private static boolean limitPersonalAds;
    private static boolean appUpdate;
    private static boolean deviceInfo;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static void setPermissionRunningApp(boolean allow) {
        runningApp = allow;
    }

    public static void setPermissionOAID(boolean allow) {
        oaid = allow;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }

    public static void setPermissionAppUpdate(boolean allow) {
        appUpdate = allow;
    }

    public static void setPermissionDeviceInfo(boolean allow) {
        deviceInfo = allow;
    }
}
