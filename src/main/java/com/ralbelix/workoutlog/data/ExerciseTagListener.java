package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.List;

class ExerciseTagListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final List recordTypes;
    private final ExerciseSet recordType;

    ExerciseTagListener(XmlDataFormat xmlDataFormat, List recordTypes, ExerciseSet recordType) {
        parser = xmlDataFormat;
        this.recordTypes = recordTypes;
        this.recordType = recordType;
    }

    @Override
    public void end(String body) {

        // Every record type whose name equals the text is copied in, so with duplicate names the
        // last one wins. No match leaves the shared record type as it was.
        for (ExerciseSet ex : (List<ExerciseSet>) recordTypes) {
            if (ex.getName().equals(body)) {
                recordType.copyFrom(ex);
            }
        }

    }
}
