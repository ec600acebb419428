package com.lansato.lxhmjk.widget.pdfview.listener;

/**
 * Part of the PDF renderer stand-in (PDFView): told the shown page (0-based) and the page count.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
