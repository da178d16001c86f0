/*
 * Builds the progress graph. For each exercise set it filters DataManager's workouts by type id,
 * sorts them by time, and adds two layers: a DataSeries keyed by the set's name and a TrendSeries
 * keyed by the name plus "trend". Each layer's starting visibility comes from the preferences that
 * TrendToggles saves. setGraph, setSeekBar and setEmptyView must be called before updateGraph,
 * which redraws and then either shows the empty view or hands the seek bar to the plotter for
 * zoom.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressGraphPresenter {

    /**
     * Package-visible because TrendSeries reads it to get a trend algorithm; it also supplies the
     * display density for paints.
     */
    Activity activity;
    private Graph graph;
    private SeekBar seekBar;
    private View emptyView;

    public ProgressGraphPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setGraph(View v) {
        graph = (Graph) v;
    }

    public void setSeekBar(View v) {
        seekBar = (SeekBar) v;
    }

    public void updateGraph() {
        plotData(true);

        // With no workouts the empty view is shown and the seek bar is never handed to the
        // plotter.
        if(DataManager.getInstance().getWorkouts().size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else {
            emptyView.setVisibility(View.GONE);
            // The seek bar is set to 50 before it is attached, so each update starts from the same
            // zoom position.
            seekBar.setProgress(50);
            graph.getPlotter().setSeekBar(seekBar);
        }
    }

    private void plotData(boolean clean) {

        // Layers are added again on every call, so the graph is cleared first.
        graph.clear();

        List<ExerciseSet> exercises = DataManager.getInstance().getRecordTypes();
        List workouts = DataManager.getInstance().getWorkouts();

        for(ExerciseSet exercise : exercises) {

            int color = exercise.getColor();
            List exerciseWorkouts = new ArrayList();

            for(Object woObj: workouts)
            {
                Workout workout = (Workout)woObj;

                // Matching is by type id, so a workout whose type id matches no set is not
                // plotted; every workout is scanned once per set.
                if(workout.getTypeId() == exercise.getId())
                    exerciseWorkouts.add(workout);
            }

            // Each set gets its own sorted list, which its data layer and its trend layer share.
            Collections.sort(exerciseWorkouts, new DateComparator(this));

            addDataSeries(exercise.getName(), color, exerciseWorkouts, exercise);
            addTrendSeries(exercise.getName() + "trend", color, exerciseWorkouts, exercise);
        }
    }

    private void addTrendSeries( String key, int color, List workouts, ExerciseSet exerciseSet) {
        // The trend flag reads the "-trend" preference, while the graph layer key ends in "trend"
        // with no dash; both flags count as visible when unset.
        boolean enabled = TrendToggles.isTrendEnabled(activity, exerciseSet, true);
        TrendSeries series = new TrendSeries(this, key, key, enabled, workouts, color);
        graph.addLayer(series, true);
    }

    private void addDataSeries(String key, int color, List workouts, ExerciseSet exerciseSet) {
        boolean enabled = TrendToggles.isTrendEnabled(activity, exerciseSet, false);
        DataSeries series = new DataSeries(this, key, key, enabled, workouts, color);
        graph.addLayer(series, true);
    }

    /**
     * The stroke width is widthDp in density-independent pixels: widthDp 2 on a density-2.0 screen
     * gives 4 px.
     */
    final Paint createPaint(int color, int widthDp) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        float density = activity.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(widthDp * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public void applyProgress(int progress) {
            graph.setZoom(seekBar.getProgress());
    }

    /**
     * SeekBar clamps values outside its range, so stepping past either end leaves the progress at
     * the limit.
     */
    public void increaseProgress() {
        seekBar.setProgress(seekBar.getProgress() + 1);
    }

    public void decreaseProgress() {
        seekBar.setProgress(seekBar.getProgress() - 1);
    }

    public void setEmptyView(View v) {
        this.emptyView = v;
    }

    /**
     * Rebuilds every layer from the current data and preferences but, unlike updateGraph, leaves
     * the empty view and the seek bar alone.
     */
    public void redraw() {
        plotData(false);
    }
}
