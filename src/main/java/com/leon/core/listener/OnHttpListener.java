package com.leon.core.listener;

/**
 * The result of a request, delivered on the main thread.
 */
public interface OnHttpListener {
    void onSuccess(String result);

    void onError(Throwable t);
}
