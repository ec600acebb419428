package com.lansato.lxhmjk.widget.pdfview.listener;

import android.view.MotionEvent;

/**
 * Part of the PDF renderer stand-in (PDFView): told of a long press on the page.
 */
public interface OnLongPressListener {
    void onLongPress(MotionEvent e);
}
