package com.ralbelix.extras.utils.pdf;

/**
 * Called once at construction and again after every new page.
 */
public interface PageListener {
    void onPageChanged(PdfPageWriter pdfWriter);
}
