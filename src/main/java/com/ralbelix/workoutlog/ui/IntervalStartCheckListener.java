/*
 * Enables the start-time view with its box and, when start time is switched on while end time is
 * on, pulls a later start time back to the end.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class IntervalStartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalStartCheckListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.startTimeView, owner.startTimeCheck.isChecked());
        if(isChecked && owner.endTimeCheck.isChecked()){
            // Example: end 18:00 and start 18:45 gives start 18:00; equal times are kept.
            if(owner.startTime.getTimeInMillis() > owner.endTime.getTimeInMillis()) {
                owner.startTime.setTimeInMillis(owner.endTime.getTimeInMillis());
                owner.setTimeText(owner.startTimeView, owner.startTime.getTimeInMillis());
            }
        }
    }
}
