/*
 * Builds a cancel/confirm dialog from dialog_drive_exit on a BaseDialog.Builder and wires both
 * buttons in the constructor. Cancel only closes the dialog. Confirm closes it first and then
 * calls the listener, which may be null.
 */
package com.lansato.lxhmjk.dialog;

import android.app.Activity;

import com.base.BaseDialog;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.listener.OnDriveExitListener;

/**
 * Asks before leaving a mock exam that has not been handed in; "退出考试" calls the listener.
 */
public class DriveExitDialog {

    private final BaseDialog.Builder<?> builder;

    public DriveExitDialog(Activity activity, OnDriveExitListener listener) {
        // The content view must be set before the findViewById calls below, or they would throw.
        builder = new BaseDialog.Builder<>(activity).setContentView(R.layout.dialog_drive_exit);
        builder.findViewById(R.id.tv_exit_cancel).setOnClickListener(v -> builder.dismiss());
        builder.findViewById(R.id.tv_exit_confirm).setOnClickListener(v -> {
            builder.dismiss();
            if (listener != null) {
                listener.onDriveExit();
            }
        });
    }

    public void show() {
        builder.show();
    }
}
