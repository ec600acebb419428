package com.leon.core.listener;

/**
 * Told when a reward ad closes; isWin is true when the reward was earned.
 */
public interface OnIncentiveAdListener {
    void onIncentiveAdClose(boolean isWin);
}
