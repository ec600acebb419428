/*
 * Draws a gauge in a centred square: a grey 240° track with a 120° gap at the bottom, then a blue
 * arc from the same start covering the stored share of the track. setAngle clamps to 0–100 and
 * redraws. onDraw rebuilds the bounds on every frame.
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

/** A 240° gauge arc, open at the bottom, filled by a value of 0–100. */
public class DecibelArcView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock. 150° is therefore lower left and 150+240 = 390°
     * (that is 30°) is lower right, which leaves the gap at the bottom.
     */
    private static final float START = 150;
    private static final float SWEEP = 240;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mAngle;

    public DecibelArcView(Context context) {
        this(context, null);
    }

    public DecibelArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    /** Sets the filled share of the arc, 0–100. */
    public void setAngle(int angle) {
        // The value is a percentage, not degrees: 50 fills 120 of the 240°.
        mAngle = Math.max(0, Math.min(100, angle));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        // Inset by half the stroke width so the centred stroke is not clipped at the square's
        // edges.
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        mPaint.setColor(Color.parseColor("#E8ECF2"));
        canvas.drawArc(mRect, START, SWEEP, false, mPaint);
        if (mAngle > 0) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
            // The fill length is SWEEP × mAngle / 100 in float math, e.g. 25 gives 60° from the
            // track's start.
            canvas.drawArc(mRect, START, SWEEP * mAngle / 100f, false, mPaint);
        }
    }
}
