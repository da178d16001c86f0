// Stand-in for the Android PDF Writer (APW) PDFWriter: builds a PDF 1.4 file in memory (base-14 Type1 fonts, text, Flate RGB images); points, origin bottom-left.
package crl.android.pdfwriter;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;

public class PDFWriter {
    private static final Charset L1 = StandardCharsets.ISO_8859_1;
    private final int width;
    private final int height;
    private final List<StringBuilder> pages = new ArrayList<>();
    private final List<String> fonts = new ArrayList<>();
    private final List<byte[]> images = new ArrayList<>();
    private int font;

    public PDFWriter(int width, int height, String title) {
        this.width = width;
        this.height = height;
        newPage();
    }

    public void newPage() {
        pages.add(new StringBuilder());
    }

    public void setFont(String subType, String baseFont) {
        String dict = "<< /Type /Font /Subtype /" + subType + " /BaseFont /" + baseFont + " /Encoding /WinAnsiEncoding >>";
        font = fonts.indexOf(dict) + 1;
        if (font == 0) {
            fonts.add(dict);
            font = fonts.size();
        }
    }

    // (x, y) is the baseline start
    public void addText(int x, int y, int size, String text) {
        page().append("BT /F").append(font).append(' ').append(size).append(" Tf ")
                .append(x).append(' ').append(y).append(" Td (").append(escape(text)).append(") Tj ET\n");
    }

    // (left, bottom) is the lower left corner; one pixel is one point
    public void addImage(int left, int bottom, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int alpha = pixels[i] >>> 24;
            for (int k = 0; k < 3; k++) {
                // Transparent pixels are laid on white.
                int c = pixels[i] >> (16 - 8 * k) & 0xFF;
                rgb[3 * i + k] = (byte) ((c * alpha + 255 * (255 - alpha)) / 255);
            }
        }
        byte[] data = deflate(rgb);
        images.add(bytes("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + data.length
                + " >>\nstream\n", data, "\nendstream"));
        page().append("q ").append(w).append(" 0 0 ").append(h).append(' ').append(left).append(' ')
                .append(bottom).append(" cm /Im").append(images.size()).append(" Do Q\n");
    }

    // The document stays in memory until written, so there is nothing to release.
    public void close() {
    }

    public String asString() {
        return new String(render(), L1);
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(render());
    }

    private StringBuilder page() {
        return pages.get(pages.size() - 1);
    }

    private byte[] render() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int firstImage = 3 + fonts.size();
        int firstPage = firstImage + images.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(firstPage + 2 * i).append(" 0 R ");
        StringBuilder resources = new StringBuilder("<< /Font <<");
        for (int i = 0; i < fonts.size(); i++) resources.append(" /F").append(i + 1).append(' ').append(3 + i).append(" 0 R");
        resources.append(" >> /XObject <<");
        for (int i = 0; i < images.size(); i++) resources.append(" /Im").append(i + 1).append(' ').append(firstImage + i).append(" 0 R");
        resources.append(" >> >>");

        write(out, bytes("%PDF-1.4\n"));
        object(out, offsets, bytes("<< /Type /Catalog /Pages 2 0 R >>"));
        object(out, offsets, bytes("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));
        for (String dict : fonts) object(out, offsets, bytes(dict));
        for (byte[] image : images) object(out, offsets, image);
        for (int i = 0; i < pages.size(); i++) {
            object(out, offsets, bytes("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources " + resources + " /Contents " + (firstPage + 2 * i + 1) + " 0 R >>"));
            byte[] content = bytes(pages.get(i));
            object(out, offsets, bytes("<< /Length " + content.length + " >>\nstream\n", content, "\nendstream"));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, bytes(tail));
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, byte[] body) {
        offsets.add(out.size());
        write(out, bytes(offsets.size() + " 0 obj\n", body, "\nendobj\n"));
    }

    private static void write(ByteArrayOutputStream out, byte[] data) {
        out.write(data, 0, data.length);
    }

    // Text parts become Latin-1 bytes; characters outside it become '?'.
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) write(out, part instanceof byte[] ? (byte[]) part : part.toString().getBytes(L1));
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        return out.toByteArray();
    }
}
