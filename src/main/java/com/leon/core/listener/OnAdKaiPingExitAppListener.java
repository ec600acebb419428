package com.leon.core.listener;

/**
 * Told when the exit ad closes.
 */
public interface OnAdKaiPingExitAppListener {
    void onAdClose();
}
