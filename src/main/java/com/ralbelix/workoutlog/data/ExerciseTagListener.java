package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.List;

class ExerciseTagListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final List exercises;
    private final ExerciseSet entry;

    ExerciseTagListener(XmlDataFormat xmlDataFormat, List exerciseList, ExerciseSet exerciseSet) {
        parser = xmlDataFormat;
        exercises = exerciseList;
        entry = exerciseSet;
    }

    @Override
    public void end(String body) {

        // Every exercise whose note equals the text is added, so duplicate names add several. No
        // match adds nothing.
        for (ExerciseSet ex : (List<ExerciseSet>) exercises) {
            if (ex.getName().equals(body)) {
                entry.copyFrom(ex);
            }
        }

    }
}
