/*
 * Enables the end-time view with its box and, when end time is switched on while start time is on,
 * pulls an earlier end time up to the start.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class IntervalEndCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalEndCheckListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        owner.setEnabledWithAlpha(owner.endTimeView, owner.endTimeCheck.isChecked());
        if(checked && owner.startTimeCheck.isChecked()){
            // Example: start 10:00 and end 09:30 gives end 10:00, and the view text is refreshed;
            // equal times are kept.
            if(owner.endTime.getTimeInMillis() < owner.startTime.getTimeInMillis()){
                owner.endTime.setTimeInMillis(owner.startTime.getTimeInMillis());
                owner.setTimeText(owner.endTimeView, owner.endTime.getTimeInMillis());
            }
        }
    }
}
