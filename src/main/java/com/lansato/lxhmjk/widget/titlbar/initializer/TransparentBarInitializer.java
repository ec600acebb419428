/*
 * Supplies the default TitleBar look: a transparent background, the arrows_left_ic back icon, and
 * an 18 sp single-line title that ends in an ellipsis when too long. Subclasses can override
 * createTextView to change the view type and keep this styling.
 */
package com.lansato.lxhmjk.widget.titlbar.initializer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.titlbar.ITitleBarInitializer;

/** A title bar look with a transparent background, dark back arrow and dark title. */
public class TransparentBarInitializer implements ITitleBarInitializer {

    @Override
    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @Override
    public TextView getTitleView(Context context) {
        TextView textView = createTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(ContextCompat.getColor(context, R.color.C06162E));
        // Single line plus end ellipsis keeps long titles from wrapping the bar.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Hook for subclasses; getTitleView applies size, colour, single line and ellipsis to whatever
     * this returns.
     */
    protected TextView createTextView(Context context) {
        return new TextView(context);
    }
}
