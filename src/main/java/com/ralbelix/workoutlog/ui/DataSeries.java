/*
 * A graph layer that plots one exercise's workouts as raw points, one per workout, with the
 * timestamp on x and the value narrowed to float on y. Its paint comes from the presenter with a 2
 * dp stroke.
 */
package com.ralbelix.workoutlog.ui;

import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.DataPoint;
import com.ralbelix.extras.ui.plot.Graph.GraphLayer;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

class DataSeries extends GraphLayer {

    /**
     * Holds Workout objects in the order given; ProgressGraphPresenter passes them already sorted
     * by timestamp, so the points come out in time order.
     */
    private final List workouts;
    final ProgressGraphPresenter owner;
    private final int color;

    DataSeries(ProgressGraphPresenter graphPresenter, String key, String label, boolean visible, List workouts, int color) {
        super(key, label, visible);
        owner = graphPresenter;
        this.workouts = workouts;
        this.color = color;
    }

    @Override
    protected List createItems() {
        List items = new ArrayList();

        for(Object obj: workouts)
        {
            Workout workout = (Workout)obj;
            items.add(new DataPoint(workout.getTimestamp(), (float) workout.getValue()));
        }

        return items;
    }

    @Override
    protected Paint createPaint() {
        return owner.createPaint(color, 2);
    }
}
