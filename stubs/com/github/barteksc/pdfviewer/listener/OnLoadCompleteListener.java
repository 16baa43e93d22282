/* Stand-in for AndroidPdfViewer, whose native pdfium cannot run under Robolectric: see PDFView. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
