/*
 * Stores the element text unchanged as the comment of the Workout given at construction; a later
 * note element overwrites it.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.Workout;

class WorkoutNoteListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final Workout workout;

    WorkoutNoteListener(XmlDataFormat xmlDataFormat, Workout work) {
        parser = xmlDataFormat;
        workout = work;
    }

    @Override
    public void end(String body) {
        workout.setComment(body);
    }
}
