/*
 * Draws a ring fitted to the largest centred square: a light grey full circle as the track, then a
 * blue arc from 12 o'clock covering the stored share of 360°. setProgress clamps the value and
 * invalidates. onDraw recomputes the bounds on every frame from the current size.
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

/** A ring whose arc shows a progress of 0–100, starting at the top and running clockwise. */
public class CircularProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Converts 8 dp to pixels. onDraw insets half of this width so the stroke stays inside the
        // view.
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        // Strokes are centred on the path, hence the half-width inset. For example, a 200×100 view
        // gives size 100 and left 50, so the ring sits in 50..150 horizontally before the inset.
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        mPaint.setColor(Color.parseColor("#E8ECF2"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
        // -90 puts the start at the top. The 100f forces float division, so progress 25 sweeps 90°
        // clockwise.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100f, false, mPaint);
    }
}
