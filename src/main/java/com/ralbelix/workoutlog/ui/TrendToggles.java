/*
 * Builds a row of checkboxes, one per exercise set plus a master trends box, that control which
 * graph layers are visible, and saves each choice in the default SharedPreferences. setTrendGraph
 * and setContainer must be called before setupToggles, because each box takes its starting state
 * from the graph's current layer visibility and is added to the container. TrendToggleListener and
 * AllTrendsListener use the package-visible fields to update the graph and save state;
 * ProgressGraphPresenter reads the saved state back through isTrendEnabled.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendToggles {

    private ViewGroup container;
    Context context;
    CheckBox allTrendsCheck;
    /**
     * Read once in the constructor, so sets added later appear only in a new instance.
     */
    List<ExerciseSet> exercises;
    Graph trendGraph;
    /**
     * Maps each exercise checkbox to its set's name, which is also the key of that set's data
     * layer.
     */
    Map<CheckBox, String> labelsByBox = new HashMap<>();

    public TrendToggles(Context context) {
        this.context = context;
        this.exercises = DataManager.getInstance().getRecordTypes();
    }

    public void setTrendGraph(View v) {
        this.trendGraph = (Graph)v;
    }

    public void setContainer(View v) {
        container = (ViewGroup)v;
    }

    public void setupToggles() {
        for(ExerciseSet exercise : exercises) {
            addExerciseToggle(exercise);
        }
        addAllTrendToggle();
    }

    private void addAllTrendToggle() {
        allTrendsCheck = new CheckBox(context);
        allTrendsCheck.setText(context.getString(R.string.trends_label));

        for(ExerciseSet exercise : exercises) {

            String key = exercise.getName() + "trend";
            // The master box starts checked if any trend layer is visible, and unchecked only when
            // none is.
            if(trendGraph.isLayerVisible(key))
                allTrendsCheck.setChecked(true);
        }
        // The listener is attached after the starting setChecked, so setting the starting state
        // neither writes preferences nor changes layers.
        allTrendsCheck.setOnCheckedChangeListener(new AllTrendsListener(this));
        allTrendsCheck.setTextColor(Color.WHITE);
        container.addView(allTrendsCheck);
    }

    public static boolean isTrendEnabled(Context context, ExerciseSet exerciseSet, boolean trendToggle) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as enabled, so every layer is visible until the user turns it off.
        return preferences.getBoolean(trendKey(exerciseSet, trendToggle), true);
    }

    public static void setTrendEnabled(Context context, ExerciseSet exerciseSet, boolean trendToggle, boolean isEnabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(trendKey(exerciseSet, trendToggle), isEnabled);
        // commit writes to storage synchronously on the calling thread.
        edit.commit();
    }

    private static String trendKey(ExerciseSet exerciseSet, boolean trendToggle) {
        // A set named "Squat" uses "Squat" for its data layer and "Squat-trend" for its trend;
        // sets with the same name share preferences.
        return trendToggle? exerciseSet.getName() + "-trend" : exerciseSet.getName();
    }

    private void addExerciseToggle(ExerciseSet exercise) {
        CheckBox checkBox = new CheckBox(context);

        checkBox.setText(exercise.getName());
        checkBox.setChecked(trendGraph.isLayerVisible(exercise.getName()));
        labelsByBox.put(checkBox, exercise.getName());
        // As with the master box, the listener comes after setChecked, so the starting state
        // triggers no callback.
        checkBox.setOnCheckedChangeListener(new TrendToggleListener(this, exercise));

        checkBox.setTextColor(exercise.getColor());

        container.addView(checkBox);
    }
}
