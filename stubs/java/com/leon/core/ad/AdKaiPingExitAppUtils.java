package com.leon.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.leon.core.listener.OnAdKaiPingExitAppListener;

/**
 * Stand-in for the exit-app splash ad of the ad SDK (not available here): no ad is shown, the
 * listener hears at once that the ad closed.
 */
public class AdKaiPingExitAppUtils {
    private final OnAdKaiPingExitAppListener listener;

    private AdKaiPingExitAppUtils(OnAdKaiPingExitAppListener listener) {
        this.listener = listener;
    }

    public static AdKaiPingExitAppUtils getInstance(OnAdKaiPingExitAppListener listener) {
        return new AdKaiPingExitAppUtils(listener);
    }

    /** Leaves the container empty and calls onAdClose(). */
    public void showAd(Activity activity, String adId, int adSpaceType, ViewGroup container) {
        listener.onAdClose();
    }
}
