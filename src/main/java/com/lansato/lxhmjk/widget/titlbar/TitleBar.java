/*
 * Builds a title bar in code. Its look comes from a static initializer shared by every TitleBar,
 * or from a new TransparentBarInitializer when none is set. The initializer is read only in the
 * constructor, so it must be set before bars are created. The back icon finishes the host when the
 * context is an Activity.
 */
package com.lansato.lxhmjk.widget.titlbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansato.lxhmjk.widget.titlbar.initializer.TransparentBarInitializer;

/**
 * A title bar: a back icon at the start (finishes the activity) and a centred title.
 * Its look comes from the initializer set with {@link #setDefaultInitializer}.
 */
public class TitleBar extends FrameLayout {

    /**
     * Static, so a change affects only bars constructed afterwards.
     */
    private static ITitleBarInitializer sDefaultInitializer;

    private final TextView mTitleView;

    public static void setDefaultInitializer(ITitleBarInitializer initializer) {
        sDefaultInitializer = initializer;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ITitleBarInitializer initializer = sDefaultInitializer != null ? sDefaultInitializer : new TransparentBarInitializer();
        setBackground(initializer.getBackgroundDrawable(context));

        // A 48 dp square for the back icon, converted to pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView backView = new ImageView(context);
        backView.setImageDrawable(initializer.getBackIcon(context));
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setOnClickListener(v -> {
            // Does nothing when the bar was built with a context that is not itself an Activity,
            // such as a wrapped one.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(backView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        // The initializer supplies the view for this bar; setTitle writes into this same view.
        mTitleView = initializer.getTitleView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }
}
