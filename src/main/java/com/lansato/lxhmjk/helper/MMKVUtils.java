/*
 * Holds one SharedPreferences file named "mmkv" in a process-wide instance. init must run with the
 * Application before getString, because preferences stays null until then.
 */
package com.lansato.lxhmjk.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the app's request credentials, over SharedPreferences.
 */
public class MMKVUtils {

    private static final MMKVUtils instance = new MMKVUtils();

    private SharedPreferences preferences;

    public static MMKVUtils get() {
        return instance;
    }

    public void init(Application application) {
        preferences = application.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
