package com.leon.core.event;

/**
 * The result of a PDF list request: whether it succeeded and the first PDF's url.
 */
public class PdfEvent {

    private final boolean success;
    private final String url;

    public PdfEvent(boolean success, String url) {
        this.success = success;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
