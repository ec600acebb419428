/*
 * Draws the splash screen's progress bar at half progress into a real 400 by 90 bitmap and checks
 * its pixels: the filled left half should show the mix of the two splash gradient colours, and the
 * unfilled right half the track colour.
 */
package com.leon.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.lansato.lxhmjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric rasterise the Canvas into real pixels, which the getPixel
 * checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalProgressBarTest {

    @Test
    public void splashBarShowsProgressColourUpToItsProgress() {
        // Inflating through a wrapper with the app theme lets the layout's theme attributes
        // resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View splash = LayoutInflater.from(context).inflate(R.layout.activity_splash, null);
        HorizontalProgressBar bar = splash.findViewById(R.id.h_pb);
        bar.setMaxProgress(100);
        // With max 100 and progress 50, the fill should end at x = 200 of the 400-pixel width, so
        // x = 100 lies in the fill and x = 300 in the track.
        bar.setProgress(50);

        int width = 400, height = 90;
        // Measuring and laying out before draw gives the view its 400 by 90 size; otherwise it
        // would draw at width 0.
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));

        // The filled half runs the gradient from start to end colour, so its middle is their mix.
        int start = context.getColor(R.color.splash_pb_start_color);
        int end = context.getColor(R.color.splash_pb_end_color);
        // x = 100 is the middle of the 0 to 200 filled span, where a linear gradient gives the
        // average of both colours; the tolerance of 6 per channel allows for rounding.
        int left = bitmap.getPixel(width / 4, height / 2);
        assertEquals(255, Color.alpha(left));
        assertEquals((Color.red(start) + Color.red(end)) / 2f, Color.red(left), 6);
        assertEquals((Color.green(start) + Color.green(end)) / 2f, Color.green(left), 6);
        assertEquals((Color.blue(start) + Color.blue(end)) / 2f, Color.blue(left), 6);

        // The other half shows only the track colour.
        int track = context.getColor(R.color.color_242566ff);
        int right = bitmap.getPixel(3 * width / 4, height / 2);
        // Only alpha and blue are compared for the track, with tolerances of 2 and 6.
        assertEquals(Color.alpha(track), Color.alpha(right), 2);
        assertTrue(Math.abs(Color.blue(track) - Color.blue(right)) <= 6);
    }
}
