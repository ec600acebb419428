/*
 * Builds a toast view with density-scaled metrics. It draws a translucent black rounded background
 * and centres white 14sp text inside it. The padding is 24dp on the sides and 12dp at the top and
 * bottom.
 */
package com.base.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** White text on a dark, rounded background. */
public class BlackToastStyle implements IToastStyle {

    @Override
    public TextView createView(Context context) {
        // With density 2.0, the corner radius is 16px and the padding is 48px horizontally and
        // 24px vertically.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Parsed as #AARRGGBB, so the first pair is the alpha and gives translucent black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);

        TextView textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int h = (int) (24 * density), v = (int) (12 * density);
        textView.setPadding(h, v, h, v);
        return textView;
    }
}
