package com.leon.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.leon.core.event.SplashAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the splash (开屏) ad of the ad SDK (not available here): no ad is shown, the
 * ad is reported closed at once.
 */
public class AdKaiPingUtils {
    private static final AdKaiPingUtils INSTANCE = new AdKaiPingUtils();

    public static AdKaiPingUtils getInstance() {
        return INSTANCE;
    }

    /** Leaves the container empty and posts SplashAdEvent (the ad closed). */
    public void showAd(Activity activity, String adId, int adSpaceType, ViewGroup container) {
        EventBus.getDefault().post(new SplashAdEvent());
    }
}
