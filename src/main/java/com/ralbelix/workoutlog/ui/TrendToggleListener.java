/*
 * Applies one exercise checkbox: it shows or hides that exercise's data layer and, when the master
 * trends box is also on, its trend layer, then saves both states.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class TrendToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TrendToggles owner;
    private final ExerciseSet exercise;

    TrendToggleListener(TrendToggles trendToggles, ExerciseSet exercise) {
        owner = trendToggles;
        this.exercise = exercise;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key = owner.labelsByBox.get(buttonView);
        owner.trendGraph.setLayerVisible(key, isChecked);

        // Unchecking an exercise also hides its trend; checking it brings the trend back only
        // while the master box is checked.
        boolean toggleState = owner.allTrendsCheck.isChecked() && isChecked;
        owner.trendGraph.setLayerVisible(key + "trend", toggleState);

        TrendToggles.setTrendEnabled(owner.context, exercise, false, isChecked);
        TrendToggles.setTrendEnabled(owner.context, exercise, true, toggleState);
    }
}
