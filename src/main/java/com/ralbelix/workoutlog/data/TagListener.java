/*
 * Collects tag names from text elements into the caller's list in document order, skipping null or
 * empty text and keeping duplicates.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

import java.util.List;

class TagListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final List tags;

    TagListener(XmlDataFormat xmlDataFormat, List tags) {
        parser = xmlDataFormat;
        this.tags = tags;
    }

    @Override
    public void end(String body) {

        if (!TextUtils.isEmpty(body)) {
            tags.add(body);
        }
    }
}
