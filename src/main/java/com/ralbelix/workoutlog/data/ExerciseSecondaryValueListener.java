/*
 * Parses the element text as an int and stores it as the sensitivity of the last record type in
 * the shared result; non-numeric text throws NumberFormatException.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class ExerciseSecondaryValueListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final ImportedData result;

    ExerciseSecondaryValueListener(XmlDataFormat xmlDataFormat, ImportedData result) {
        parser = xmlDataFormat;
        this.result = result;
    }

    @Override
    public void end(String body) {
        ExerciseSet last = result.recordTypes.get(result.recordTypes.size() - 1);

        last.setSensitivity(Integer.valueOf(body));
    }
}
