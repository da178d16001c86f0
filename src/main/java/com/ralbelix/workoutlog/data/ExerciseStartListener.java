/*
 * On each matching start element, appends a fresh ExerciseSet to the shared result; the end-text
 * listeners then fill in that last entry, so this must fire before them.
 */
package com.ralbelix.workoutlog.data;

import android.sax.StartElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

import org.xml.sax.Attributes;

class ExerciseStartListener implements StartElementListener {

    final XmlDataFormat parser;
    private final ImportedData result;

    ExerciseStartListener(XmlDataFormat xmlDataFormat, ImportedData result) {
        parser = xmlDataFormat;
        this.result = result;
    }

    @Override
    public void start(Attributes attributes) {
        // Each record type element starts a new entry.
        result.recordTypes.add(new ExerciseSet());
    }
}
