package com.lansato.lxhmjk.widget.pdfview.scroll;

/**
 * Part of the PDF renderer stand-in (PDFView): the type of a scroll handle. The stand-in draws
 * none, so the type has no members.
 */
public interface ScrollHandle {
}
