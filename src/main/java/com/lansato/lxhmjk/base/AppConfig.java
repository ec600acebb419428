/*
 * Exposes build-time constants from BuildConfig, fixed per build variant and not changeable at run
 * time.
 */
package com.lansato.lxhmjk.base;

import com.lansato.lxhmjk.BuildConfig;

/**
 * Build settings of the app.
 */
public class AppConfig {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isLogEnable() {
        return BuildConfig.LOG_ENABLE;
    }

    public static String getAgentId() {
        return BuildConfig.agentId;
    }
}
