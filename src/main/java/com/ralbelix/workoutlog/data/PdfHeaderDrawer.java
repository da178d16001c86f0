/*
 * Draws the header of each PDF page: the logo at the left margin and a QR code at the right
 * margin, both at page height minus top margin, two localized title lines beside the logo, and a
 * running page number at the bottom right. Both images are read from the app's assets on every
 * call and recycled once drawn.
 */
package com.ralbelix.workoutlog.data;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralbelix.extras.utils.pdf.PageHeaderDrawer;
import com.ralbelix.extras.utils.pdf.PdfReport;
import com.ralbelix.workoutlog.R;

import java.io.IOException;
import java.io.InputStream;

class PdfHeaderDrawer implements PageHeaderDrawer {
    final PdfExporter exporter;
    /**
     * Counts drawHeader calls on this instance; the pre-increment makes the first page show 1.
     */
    private int pageNumber;

    PdfHeaderDrawer(PdfExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void drawHeader(PdfReport document){
        AssetManager assets = exporter.activity.getAssets();
        try {
            InputStream qrStream = assets.open("qrcode.png");
            InputStream iconStream = assets.open("logo.png");
            Bitmap qrCode = BitmapFactory.decodeStream(qrStream);
            Bitmap icon = BitmapFactory.decodeStream(iconStream);
            qrStream.close();
            iconStream.close();
            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            int height = document.getPageHeight() - (document.getTopMargin());
            document.drawImage(document.getLeftMargin(), height, icon);
            icon.recycle();
            // x places the QR code's right edge on the right margin of a 595-wide page: a 60-wide
            // code with a 10-point margin starts at x 525.
            document.drawImage(595-qrCode.getWidth()-document.getRightMargin(),
                    height,
                    qrCode);
            qrCode.recycle();
            // Text starts two margins past the icon's width; a 50-wide icon with a 10-point margin
            // gives x 70.
            document.drawText(iconWidth+document.getRightMargin() * 2,
                    height + iconHeight/2 + 8,
                    "Times-Roman",
                    12,
                    exporter.getLocalizedString(R.string.pdf_header_title));
            document.drawText(iconWidth+document.getRightMargin() * 2,
                    height + iconHeight/2 - 4,
                    "Times-Roman",
                    10,
                    exporter.getLocalizedString(R.string.pdf_header_download_title) + " " +
                            "https://play.google.com/store/apps/details?id=com" +
                            ".szyk.workoutlog");

            document.drawText(555,
                    10,
                    "Symbol",
                    20,
                    Integer.valueOf(++pageNumber).toString());
            document.endBlock();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
