package com.leon.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.leon.core.listener.OnAdKaiPingSecondListener;

/**
 * Stand-in for the second splash ad of the ad SDK (not available here): no ad is shown, the
 * listener hears at once that the ad closed.
 */
public class AdKaiPingSecondUtils {
    private final OnAdKaiPingSecondListener listener;

    private AdKaiPingSecondUtils(OnAdKaiPingSecondListener listener) {
        this.listener = listener;
    }

    public static AdKaiPingSecondUtils getInstance(OnAdKaiPingSecondListener listener) {
        return new AdKaiPingSecondUtils(listener);
    }

    /** Leaves the container empty and calls onAdClose(). */
    public void showAd(Activity activity, String adId, int adSpaceType, ViewGroup container) {
        listener.onAdClose();
    }
}
