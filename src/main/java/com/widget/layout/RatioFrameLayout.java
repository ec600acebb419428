/*
 * Forces the height to the offered width times HEIGHT_RATIO over WIDTH_RATIO, rounded, whenever
 * the parent bounds the width. FrameLayout then measures the children against that exact height.
 */
package com.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose height follows its width at a fixed width:height ratio (1:1). */
public class RatioFrameLayout extends FrameLayout {

    private static final float WIDTH_RATIO = 1f;
    private static final float HEIGHT_RATIO = 1f;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no usable size, so the height spec passes on unchanged in that
        // case.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * HEIGHT_RATIO / WIDTH_RATIO);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
