package com.leon.core.ad;

import android.app.Application;

import com.leon.core.event.GromoreInitEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the GroMore ad SDK start-up (the ad SDK is not available here): there is no SDK
 * to start, so it reports the start as done at once.
 */
public class GromoreUtils {
    private static final GromoreUtils INSTANCE = new GromoreUtils();

    public static GromoreUtils getInstance() {
        return INSTANCE;
    }

    /** Posts GromoreInitEvent, which lets the splash screen go on. */
    public void initGromore(Application application) {
        EventBus.getDefault().post(new GromoreInitEvent());
    }
}
