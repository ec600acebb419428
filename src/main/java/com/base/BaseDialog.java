/*
 * Wraps AppCompatDialog with a fluent Builder that collects a content view, a cancelable flag, a
 * gravity and a width, then turns them into a dialog. create() builds a new BaseDialog from those
 * settings each time it runs. show() builds one only when none exists and reuses it after that.
 * isShowing() and dismiss() do nothing harmful before any dialog exists.
 */
package com.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog built by a Builder: the Builder holds the content view and the window settings, and
 * creates the dialog on first show.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * B is the concrete builder type, so setters return it through an unchecked cast and a
     * subclass keeps its own methods in a chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private View contentView;
        private BaseDialog dialog;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getString(int id) {
            return context.getString(id);
        }

        /**
         * Inflated with a null parent, so layout params on the XML root are dropped; the window
         * width and gravity set in create() decide the size instead.
         */
        public B setContentView(int layoutId) {
            return setContentView(LayoutInflater.from(context).inflate(layoutId, null, false));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        /**
         * setContentView must run first, or contentView is null and this throws.
         */
        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        /**
         * Each call builds a new dialog and replaces the stored one. Settings changed after the
         * first show() only reach the screen if create() is called again.
         */
        public BaseDialog create() {
            dialog = new BaseDialog(context);
            // The no-title feature has to be requested before the content view is set, or Android
            // rejects the request.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                // Height always wraps the content; only the width is configurable, for example
                // MATCH_PARENT by default.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = gravity;
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * The dialog is created lazily on the first call, so later calls show the same instance.
         */
        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
