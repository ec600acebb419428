/*
 * Builds a confirm dialog for taking a question out of the wrong-question book; it removes nothing
 * itself. Cancel dismisses. Confirm hands the dialog to the listener, which is then responsible
 * for dismissing it, or just dismisses when no listener is set.
 */
package com.lansato.lxhmjk.widget.dialog;

import android.content.Context;

import com.base.BaseDialog;
import com.lansato.lxhmjk.R;

/**
 * Asks before a question leaves the wrong-question book; the listener does the removal.
 */
public final class DelSubjectDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_del_subject);
            findViewById(R.id.tv_del_cancel).setOnClickListener(v -> dismiss());
            findViewById(R.id.tv_del_confirm).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirm(getDialog());
                } else {
                    dismiss();
                }
            });
        }

        /**
         * The listener may be set after construction because the click handler reads the field at
         * tap time.
         */
        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
