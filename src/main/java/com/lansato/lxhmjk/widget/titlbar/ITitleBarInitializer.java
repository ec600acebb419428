package com.lansato.lxhmjk.widget.titlbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Supplies the look of every {@link TitleBar}. */
public interface ITitleBarInitializer {

    Drawable getBackgroundDrawable(Context context);

    Drawable getBackIcon(Context context);

    /** A styled view for the title text. */
    TextView getTitleView(Context context);
}
