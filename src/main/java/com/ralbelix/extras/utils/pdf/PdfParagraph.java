/*
 * Keeps text chunks in the order they were added; PdfReport.addParagraph estimates their lines
 * together, then writes them in that order.
 */
package com.ralbelix.extras.utils.pdf;

import java.util.ArrayList;
import java.util.List;

public class PdfParagraph {
    private List<PdfText> chunks = new ArrayList<PdfText>();

    public void addText(PdfText chunk) {
        chunks.add(chunk);
    }

    public List<PdfText> getChunks() {
        return chunks;
    }
}
