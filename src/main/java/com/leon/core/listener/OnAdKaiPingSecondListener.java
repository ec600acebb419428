package com.leon.core.listener;

/**
 * Told when the second splash ad closes.
 */
public interface OnAdKaiPingSecondListener {
    void onAdClose();
}
