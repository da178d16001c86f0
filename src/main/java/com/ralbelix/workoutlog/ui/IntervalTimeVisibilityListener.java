/*
 * Shows and enables the owner's exercises layout while the box is checked, and removes it from the
 * layout with GONE while unchecked.
 */
package com.ralbelix.workoutlog.ui;

import android.view.View;
import android.widget.CompoundButton;

class IntervalTimeVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalTimeVisibilityListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.exercisesLayout, isChecked);
        owner.exercisesLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }
}
