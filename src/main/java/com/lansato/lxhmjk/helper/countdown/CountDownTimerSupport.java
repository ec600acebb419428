/*
 * Wraps one Android CountDownTimer and forwards its tick and finish callbacks to a listener. The
 * callbacks read the listener field when they fire, so it can be set or replaced at any time, and
 * a null listener simply drops the events.
 */
package com.lansato.lxhmjk.helper.countdown;

import android.os.CountDownTimer;

/**
 * A countdown of millis, ticking every interval, reported to its listener.
 */
public class CountDownTimerSupport {

    private final CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public CountDownTimerSupport(long millis, long interval) {
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
    }

    /**
     * Cancels the timer and reports onCancel even when the timer was never started or has already
     * finished.
     */
    public void stop() {
        timer.cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
