package com.base.https;

import com.lansato.lxhmjk.helper.Timber;

/**
 * Request logging, on only when the config enables it.
 */
public class Logger {

    public static void d(String message) {
        EasyConfig config = EasyConfig.getInstance();
        if (config != null && config.isLogEnabled()) {
            Timber.d("EasyHttp", message);
        }
    }
}
