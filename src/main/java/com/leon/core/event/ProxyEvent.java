package com.leon.core.event;

/**
 * Asks the screen on top to open an agreement page.
 */
public class ProxyEvent {

    private final String title;
    private final String url;

    public ProxyEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
