package com.lansato.lxhmjk.widget.pdfview.listener;

/**
 * Part of the PDF renderer stand-in (PDFView): told the page count once a PDF is loaded.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
