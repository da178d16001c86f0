/*
 * Called by PdfReport when it is created and on each new page, to draw that page's header.
 */
package com.ralbelix.extras.utils.pdf;

public interface PageHeaderDrawer {
    void drawHeader(PdfReport pdfWriter);
}
