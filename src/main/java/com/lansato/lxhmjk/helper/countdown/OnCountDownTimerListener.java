package com.lansato.lxhmjk.helper.countdown;

/**
 * Told each tick with the time left, at the end, and when the countdown is stopped early.
 */
public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
