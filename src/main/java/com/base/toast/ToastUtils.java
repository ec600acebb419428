/*
 * Shows short custom-view toasts from any thread. init() must store the application and a style
 * first. show() then hands the text to showNow on the main thread, either directly or through a
 * main-looper Handler. showNow keeps the last toast in a static field so that the next one can
 * cancel it.
 */
package com.base.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.base.toast.style.IToastStyle;

/** Shows short toasts in the style given to {@link #init}, always on the main thread. */
public final class ToastUtils {

    /**
     * Bound to the main looper, so the posted runnables run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static IToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    /**
     * Must run before any show call; without it, sApplication or sStyle is null and showing
     * throws.
     */
    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(int stringId) {
        show(sApplication.getString(stringId));
    }

    public static void show(CharSequence text) {
        // Compares the loopers, so a background thread is never used to build the toast view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    /**
     * Runs only on the main thread, so sToast is read and replaced from one thread.
     */
    private static void showNow(CharSequence text) {
        // A new toast replaces the one still on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        TextView view = sStyle.createView(sApplication);
        view.setText(text);
        sToast = new Toast(sApplication);
        sToast.setView(view);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }
}
