/*
 * When a name element ends, its text becomes the name of the record type most recently appended to
 * the shared result; an empty record type list makes the lookup throw.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class ExerciseNameListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final ImportedData result;

    ExerciseNameListener(XmlDataFormat xmlDataFormat, ImportedData result) {
        parser = xmlDataFormat;
        this.result = result;
    }

    @Override
    public void end(String body) {
        ExerciseSet last = result.recordTypes.get(result.recordTypes.size() - 1);

        last.setName(body);
    }
}
