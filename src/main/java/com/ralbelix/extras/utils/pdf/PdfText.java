package com.ralbelix.extras.utils.pdf;

/**
 * Plain holder. PdfReport passes style on as the font name and size as the font size.
 */
public class PdfText {
    private String text;
    private String style;
    private int size;

    public PdfText(String text, String style, int size) {
        this.setText(text);
        this.setStyle(style);
        this.setSize(size);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
