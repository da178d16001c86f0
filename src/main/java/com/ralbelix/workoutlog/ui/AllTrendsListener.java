/*
 * Reacts to the master trends checkbox by showing or hiding each exercise's trend layer on the
 * owner's graph and saving each new state to shared preferences.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

class AllTrendsListener implements CompoundButton.OnCheckedChangeListener {

    final TrendToggles owner;

    AllTrendsListener(TrendToggles trendToggles) {
        owner = trendToggles;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for(ExerciseSet exercise : owner.exercises) {
            // A trend is shown only when the master box is on and the exercise's own data layer is
            // visible, so unchecking the master box hides every trend.
            boolean toggleState = isChecked && owner.trendGraph.isLayerVisible(exercise.getName());
            owner.trendGraph.setLayerVisible(exercise.getName() + "trend", toggleState);
            TrendToggles.setTrendEnabled(owner.context, exercise, true, toggleState);
        }

    }
}
