package com.base.toast.style;

import android.content.Context;
import android.widget.TextView;

/** Builds the view a toast shows; ToastUtils puts the message into it. */
public interface IToastStyle {

    TextView createView(Context context);
}
