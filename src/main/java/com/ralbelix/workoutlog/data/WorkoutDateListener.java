/*
 * Parses the element text as a long and stores it as the timestamp of the Workout given at
 * construction; a later date element overwrites it.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.Workout;

class WorkoutDateListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final Workout workout;

    WorkoutDateListener(XmlDataFormat xmlDataFormat, Workout work) {
        parser = xmlDataFormat;
        workout = work;
    }

    @Override
    public void end(String body) {
        workout.setTimestamp(Long.valueOf(body));
    }
}
