/*
 * Parses the element text as a double and stores it as the value of the Workout given at
 * construction; non-numeric text throws NumberFormatException.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.workoutlog.data.model.Workout;

class WorkoutWeightListener implements EndTextElementListener {

    final XmlDataFormat parser;
    private final Workout workout;

    WorkoutWeightListener(XmlDataFormat xmlDataFormat, Workout work) {
        parser = xmlDataFormat;
        workout = work;
    }

    @Override
    public void end(String body) {
        workout.setValue(Double.valueOf(body));
    }
}
