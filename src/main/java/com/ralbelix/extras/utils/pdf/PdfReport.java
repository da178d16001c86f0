package com.ralbelix.extras.utils.pdf;

import crl.android.pdfwriter.PDFWriter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;

import org.apache.commons.lang3.StringUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The cursor's y counts down from height minus marginTop. A page counts as full once the next
 * line would fall below marginBottom.
 */
public class PdfReport {
    private PDFWriter document;
    private float fontSize = 15;
    private Point cursor;
    private int pageHeight;
    private int pageWidth;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    private PageHeaderDrawer listener;

    public PdfReport(int width, int height,
                         int marginLeft, int marginRight,
                         int marginTop, int marginBottom,
                         PageHeaderDrawer listener, String title) throws FileNotFoundException {
        this.pageWidth = width;
        this.pageHeight = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.listener = listener;
        document = new PDFWriter(width, height, title);
        setCursor(new Point(marginLeft, height - marginTop));
        // The listener is also told about the first page, not only later ones.
        notifyListener();
    }

    public void writeTo(FileOutputStream fileOutputStream) throws IOException {
        document.writeTo(fileOutputStream);
    }

    /**
     * Assumes each character is half the font size wide, and a line holds the whole characters that
     * fit. Example: width 600 with margins of 50 and 50 leaves 500. At size 10, a line holds 100
     * chars, so 250 chars give ceil(2.5) = 3 lines. Empty text gives 0 lines.
     */
    private int estimateLineCount(String text, int size) {
        float charAvrgWidth = 0.5f * size;
        float lineWidth = pageWidth - marginLeft - marginRight;
        return (int) Math.ceil(text.length() / Math.floor(lineWidth / charAvrgWidth));
    }

    public void writeText(String fontName, int size, String text) {
        // Stored so that endBlock spaces lines by this size.
        fontSize = size;
        int start = 0;
        int end;
        // the line count is estimated upfront from the whole characters
        // a line holds
        float charAvrgWidth = 0.5f * size;
        int lineCount = estimateLineCount(text, size);
        for (int i = 0; i < lineCount; i++) {
            // Characters that fit between the current x and the right margin. After the first
            // line, x is always marginLeft.
            int proportionalWidth = (int) ((pageWidth - getCursor().x - marginRight) / charAvrgWidth);
            end = start + proportionalWidth;
            if (end > text.length()) {
                end = text.length();
            }
            drawText(getCursor().x, getCursor().y, fontName, size, text.substring(start, end));
            endBlock();
            start = end;
        }
    }

    public void addText(PdfText chunk) {
        writeText(chunk.getStyle(), chunk.getSize(), chunk.getText());
    }

    public void addParagraph(PdfParagraph paragraph) {
        List<PdfText> chunks = paragraph.getChunks();
        // Uses the size of the last written text, not the sizes of these chunks. Example: 15 gives
        // ceil(18) = 18; with y 500 and marginBottom 50, that allows 450 / 18 = 25 lines.
        int lineHeight = (int) Math.ceil(1.2f * fontSize);
        int heighDiff = getCursor().y - marginBottom;
        int maxLines = heighDiff / lineHeight;
        int requiredLines = 0;
        for (PdfText chunk : chunks) {
            requiredLines += estimateLineCount(chunk.getText(), chunk.getSize());
        }
        // The block moves to a fresh page only as a whole. A block taller than a page still breaks
        // inside endBlock.
        if (requiredLines > maxLines)
            newPage();
        for (PdfText chunk : chunks) {
            writeText(chunk.getStyle(), chunk.getSize(), chunk.getText());
        }
    }

    public void drawText(int x, int y, String fontName, int fontSize, String text) {
        document.setFont("Type1", fontName);
        String normalizeText = normalizeText(text);
        document.addText(x, y, fontSize, normalizeText);
    }

    private String normalizeText(String str) {
        String result = StringUtils.stripAccents(str);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // NFD splits accented letters into a base letter plus marks, and the pattern drops the
            // marks, so "é" becomes "e". This step needs API 9. On older releases accents remain.
            result = Normalizer.normalize(result, Normalizer.Form.NFD);
            Pattern p = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            result = p.matcher(result).replaceAll("");
        }
        // Handles letters such as Ł, which NFD does not decompose.
        return new CharReplacer().replaceChars(result);

    }

    public void endBlock() {
        getCursor().x = getLeftMargin();
        // no space left on this page, create new page
        if (getCursor().y - 1.2f * fontSize < getBottomMargin()) {
            newPage();
            getCursor().y = getPageHeight() - getTopMargin();
        } else
            getCursor().y -= (1.2f * fontSize);
    }

    public void drawImage(int left, int top, Bitmap image) {
        document.addImage(left, top, image);
    }

    public void addImage(Bitmap image) {
        // The image is drawn with its top edge at the cursor. Its pixel height is used directly as
        // page units.
        if (cursor.y - image.getHeight() < marginBottom)
            newPage();
        drawImage(cursor.x, cursor.y - image.getHeight() , image);
        cursor.y -= image.getHeight();
    }

    private void resetCursor() {
        getCursor().set(getLeftMargin(),
                getPageHeight() - getTopMargin());
    }

    public void newPage() {
        document.newPage();
        resetCursor();
        // Every page break resets the cursor to the first writing position and notifies the
        // listener.
        notifyListener();
    }

    private void notifyListener() {
        if (this.listener != null) {
            this.listener.drawHeader(this);
        }
    }

    public void close() {
        document.close();
    }

    @Override
    public String toString() {
        return document.asString();
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public int getLeftMargin() {
        return marginLeft;
    }

    public int getRightMargin() {
        return marginRight;
    }

    public int getTopMargin() {
        return marginTop;
    }

    public int getBottomMargin() {
        return marginBottom;
    }

    public Point getCursor() {
        return cursor;
    }

    public void setCursor(Point cursor) {
        this.cursor = cursor;
    }
}
