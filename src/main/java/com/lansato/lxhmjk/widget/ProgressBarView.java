/*
 * Draws a pill-shaped horizontal bar: a grey rounded track across the whole view, then a blue
 * rounded bar from the left edge whose width is the progress share. setProgress clamps to 0–100
 * and redraws.
 */
package com.lansato.lxhmjk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lansato.lxhmjk.R;

/** A rounded horizontal bar showing a progress of 0–100. */
public class ProgressBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        // Reset on every frame because the fill step below shrinks mRect.right.
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E8ECF2"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            // Only the right edge moves, e.g. a 300 px view at progress 40 fills 0..120 px.
            mRect.right = getWidth() * mProgress / 100f;
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
