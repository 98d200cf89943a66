// Stand-in for the PDF viewer library's scroll handle (com.github.barteksc.pdfviewer): the page
// label that PDFView draws.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }

    public String label(int page, int pageCount) {
        return (page + 1) + " / " + pageCount;
    }
}
