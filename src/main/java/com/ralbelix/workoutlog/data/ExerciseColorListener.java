/*
 * When a colour element ends, its text becomes the colour of the record type most recently
 * appended to the shared result, so a start listener must have added that entry first.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class ExerciseColorListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final ImportedData result;

    ExerciseColorListener(XmlDataFormat xmlDataFormat, ImportedData result) {
        parser = xmlDataFormat;
        this.result = result;
    }

    @Override
    public void end(String body) {
        // The colour text must parse as an int.
        ExerciseSet last = result.recordTypes.get(result.recordTypes.size() - 1);

        last.setColor(Integer.valueOf(body));
    }
}
