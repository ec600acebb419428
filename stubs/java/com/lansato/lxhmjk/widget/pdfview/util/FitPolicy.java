package com.lansato.lxhmjk.widget.pdfview.util;

/**
 * Part of the PDF renderer stand-in (PDFView): how a page is fitted into the view. The
 * placeholder page always fills the view's width.
 */
public enum FitPolicy {
    WIDTH
}
