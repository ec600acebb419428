/*
 * Draws a horizontal progress bar with a rounded track across the middle third of the view's
 * height. A gradient-filled rounded bar ends at progress / maxProgress of the width, and a filled
 * circle with an icon sits centred on that end. onDraw works out the fill width again on every
 * draw and rebuilds the gradient so it spans only the filled part. setProgress stores the value
 * and invalidates. startProgressAnimation feeds animated values through setProgress, so every
 * animation frame triggers a redraw.
 */
package com.leon.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.base.R;

/**
 * 横向进度条，带移动的火箭形状
 */
public class HorizontalProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Current value in the same units as maxProgress; it is not clamped, so the fill width scales
     * with it directly.
     */
    private float progress = 0f;  // 当前进度
    /**
     * Divisor for the fill fraction in onDraw.
     */
    private float maxProgress = 100f;  // 最大进度
    /**
     * Used in pixels as both the horizontal and vertical corner radius of the track and the fill.
     */
    private float cornerRadius = 30;


    private Drawable iconDrawable;  // 图标

    private Paint circlePaint;
    /**
     * Field initialisers run after the View super constructor returns, so getContext() is already
     * available here; the icon size is also derived from this radius.
     */
    private float circleRadius = getContext().getResources().getDimension(R.dimen.dp_10);
    /**
     * Replaced on every draw that has a positive fill width, because its end point depends on that
     * width.
     */
    private LinearGradient mLinearGradient;
    /**
     * Kept so a later startProgressAnimation call can cancel the running animation.
     */
    private ValueAnimator valueAnimator;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getColor(com.lansato.lxhmjk.R.color.color_242566ff)); // 背景颜色
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getContext().getColor(com.lansato.lxhmjk.R.color.splash_pb_circle_color));
        circlePaint.setStyle(Paint.Style.FILL);

        // 加载图标（火箭图）
        iconDrawable = ContextCompat.getDrawable(getContext(), com.lansato.lxhmjk.R.mipmap.icon_rocket);
    }

    /**
     * Ties the gradient to the current fill, so the full start-to-end colour range always appears
     * across the filled part, however short it is.
     */
    private void updateProgressPaint(float currentWidth) {
        Log.d("horizontal_pb", "width " + currentWidth);
        int[] colors = {
                getResources().getColor(com.lansato.lxhmjk.R.color.splash_pb_start_color),
                getResources().getColor(com.lansato.lxhmjk.R.color.splash_pb_end_color)};
        // Runs horizontally from x = 0 to the fill's right edge; CLAMP repeats the edge colours
        // beyond that range.
        mLinearGradient = new LinearGradient(0,
                0,
                currentWidth,
                0, colors, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Splits the height into thirds so the bar occupies the middle one; for example a height
        // of 90 gives a track from y = 30 to y = 60.
        float heightPadding = height / 3f;

        float max_top = heightPadding;
        float max_left = 0;
        float max_right = width;
        float max_bottom = 2 * heightPadding;
        canvas.drawRoundRect(max_left, max_top, max_right, max_bottom, cornerRadius, cornerRadius, backgroundPaint);

        // For example, progress 25, max 100 and width 400 give a fill 100 px wide.
        float currentWidth = progress / maxProgress * width;
        // 绘制进度条
        if (currentWidth > 0) {
            // Must come before drawing the fill, since progressPaint takes its shader from the new
            // gradient.
            updateProgressPaint(currentWidth);
            canvas.drawRoundRect(
                    0,     // left
                    heightPadding, // top
                    currentWidth, // right
                    2 * heightPadding,// bottom
                    cornerRadius,          // rx 横向圆角半径
                    cornerRadius,           // ry 纵向圆角半径
                    progressPaint
            );
        }
        // 绘制移动的图标
        if (progress > 0) {
            // The circle is centred on the fill's right edge, so with no progress it is not drawn
            // at all.
            drawCircleAndIcon(canvas, currentWidth);
        }
    }

    /**
     * 绘制圆形和图标
     */
    private void drawCircleAndIcon(Canvas canvas, float currentWidth) {
        // Half the height is also the vertical centre of the track, which spans from height/3 to
        // 2·height/3.
        float centerY = getHeight() / 2f;  // 圆心的y坐标，位于进度条的中间
        drawCircleBackground(canvas, currentWidth, centerY);
        // 绘制图标
        drawIconInCenter(canvas, currentWidth, centerY);
    }

    /**
     * 绘制球形背景
     */
    private void drawCircleBackground(Canvas canvas, float currentWidth, float centerY) {
        // 绘制圆形背景
        canvas.drawCircle(currentWidth, centerY, circleRadius, circlePaint);
    }

    /**
     * 在圆心处绘制图标
     */
    private void drawIconInCenter(Canvas canvas, float x, float y) {
        // The icon is skipped if the drawable could not be loaded, while the circle is still
        // drawn.
        if (iconDrawable == null) {
            return;
        }

        // Truncated to whole pixels; for example a radius of 20 gives an icon 24 px square (half
        // 12), which fits inside the 40 px circle.
        int iconSize = (int) (circleRadius * 1.2f);
        int halfIconSize = iconSize / 2;

        // 绘制图标
        iconDrawable.setBounds(
                (int) (x - halfIconSize),
                (int) (y - halfIconSize),
                (int) (x + halfIconSize),
                (int) (y + halfIconSize)
        );

        iconDrawable.draw(canvas);
    }

    /**
     * 绘制圆形描边
     */
    private void drawCircleBorder(Canvas canvas, float currentWidth, float centerY) {
        Paint circleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBorderPaint.setStyle(Paint.Style.STROKE);
        circleBorderPaint.setStrokeWidth(2f);
        circleBorderPaint.setColor(Color.WHITE);
        canvas.drawCircle(currentWidth, centerY, circleRadius, circleBorderPaint);
    }

    private int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // 调整亮度，将明度乘以一个因子（0 <= factor <= 1）
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();  // 重绘
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void startProgressAnimation(float targetProgress, long duration) {
        // The animation starts from the current progress, so a new target continues from wherever
        // the bar is now; a running animation is cancelled first.
        if (valueAnimator != null)
            valueAnimator.cancel();
        valueAnimator = ValueAnimator.ofFloat(progress, targetProgress);
        valueAnimator.setDuration(duration);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is a Float because the animator was built with ofFloat; setProgress
                // then invalidates, which redraws each frame.
                float animatedValue = (Float) animation.getAnimatedValue();
                setProgress(animatedValue);  // 更新进度
            }
        });

        valueAnimator.start();
    }
}
