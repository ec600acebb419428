package com.leon.test.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the diary screens and the app.
 */
public class MyToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
