/*
 * A graph layer for one exercise's trend. It turns the sorted workouts into timestamp/value points
 * as DataSeries does, then returns what the trend algorithm from TrendAlgorithmFactory calculates
 * from them for the presenter's activity. It is drawn with a 1 dp stroke, half the width of the
 * raw series.
 */
package com.ralbelix.workoutlog.ui;

import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.DataPoint;
import com.ralbelix.extras.ui.plot.Graph.GraphLayer;
import com.ralbelix.extras.utils.TrendAlgorithmFactory;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

class TrendSeries extends GraphLayer {
    private final List workouts;
    final ProgressGraphPresenter owner;
    private final int color;

    TrendSeries(ProgressGraphPresenter graphPresenter, String key, String label, boolean visible, List workouts, int color) {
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

        // The algorithm receives the points in the order the presenter sorted them, oldest first.
        return TrendAlgorithmFactory.getInstance().getTrendAlgorithm(owner.activity).calculate(items);
    }

    @Override
    protected Paint createPaint() {
        return owner.createPaint(color, 1);
    }
}
