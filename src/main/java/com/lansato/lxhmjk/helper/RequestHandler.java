package com.lansato.lxhmjk.helper;

import android.app.Application;

import com.lansato.lxhmjk.R;

import java.io.IOException;

/**
 * Turns a failed request into the error its caller is told: a network failure becomes the app's
 * network error text, any other failure is passed on.
 */
public class RequestHandler {

    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    public Throwable requestFail(Throwable t) {
        if (t instanceof IOException) {
            return new IOException(application.getString(R.string.common_network_error), t);
        }
        return t;
    }
}
