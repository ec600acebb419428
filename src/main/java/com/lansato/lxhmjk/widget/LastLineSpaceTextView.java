/*
 * Trims a wrap-content TextView's measured height by the space between its last line's bottom and
 * where its glyphs end. Glyphs end at descent, or at the font bottom when font padding is on. The
 * adjustment runs after the normal measure and leaves exact heights alone.
 */
package com.lansato.lxhmjk.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that drops the extra line spacing some platforms add below its last line. */
public class LastLineSpaceTextView extends AppCompatTextView {

    public LastLineSpaceTextView(Context context) {
        super(context);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // An exact height is imposed by the parent, and with no layout or no lines there is
        // nothing to trim.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || layout == null || getLineCount() == 0) {
            return;
        }
        int last = getLineCount() - 1;
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // Where text ends on the last line: the baseline plus the descent, or plus the font's
        // bottom when font padding is included.
        int lineEnd = layout.getLineBaseline(last) + (getIncludeFontPadding() ? fm.bottom : fm.descent);
        // Example: line bottom 60, baseline 45 and descent 10 give extra 5, so 5 px is removed.
        // Zero or negative leaves the size unchanged.
        int extra = layout.getLineBottom(last) - lineEnd;
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }
}
