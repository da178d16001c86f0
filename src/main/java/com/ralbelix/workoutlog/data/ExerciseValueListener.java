/*
 * Parses the element text as an int and stores it as the fraction digits of the last record type
 * in the shared result; non-numeric text throws NumberFormatException.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class ExerciseValueListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final ImportedData result;

    ExerciseValueListener(XmlDataFormat xmlDataFormat, ImportedData result) {
        parser = xmlDataFormat;
        this.result = result;
    }

    @Override
    public void end(String body) {
        ExerciseSet last = result.recordTypes.get(result.recordTypes.size() - 1);

        last.setFractionDigits(Integer.valueOf(body));
    }
}
