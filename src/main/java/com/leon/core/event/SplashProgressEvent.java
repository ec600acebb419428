package com.leon.core.event;

/**
 * The splash progress bar's value, 0 to 100.
 */
public class SplashProgressEvent {

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
