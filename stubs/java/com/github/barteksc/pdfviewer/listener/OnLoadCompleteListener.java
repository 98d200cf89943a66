// Stand-in for the PDF viewer library's load listener (com.github.barteksc.pdfviewer).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
