package com.lansato.lxhmjk.event;

/**
 * A link of the privacy dialog: 1 the user agreement, 2 the privacy policy.
 */
public class SplashPrivacyEvent {

    private final int type;

    public SplashPrivacyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
