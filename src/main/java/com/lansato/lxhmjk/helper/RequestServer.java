package com.lansato.lxhmjk.helper;

import com.lansato.lxhmjk.BuildConfig;

/**
 * The server every request goes to: BuildConfig.HOST_URL, unless the system property "host.url"
 * points elsewhere (e.g. at the stand-in server on this machine).
 */
public class RequestServer {

    public String getHost() {
        return System.getProperty("host.url", BuildConfig.HOST_URL);
    }
}
