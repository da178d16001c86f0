/*
 * Enables the end-date view with its box. Checking it clears the amount box, and while both dates
 * are on, an end date before the start is moved to the start.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class IntervalEndDateListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalEndDateListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.endDateView, owner.endDateCheck.isChecked());
        if(isChecked){
            owner.amountCheck.setChecked(false);
        }
        // Also runs on uncheck, but the clamp applies only while both date boxes are checked.
        if(owner.startDateCheck.isChecked() && owner.endDateCheck.isChecked()){
            if(owner.startDate.getTimeInMillis() > owner.endDate.getTimeInMillis()) {
                owner.endDate.setTimeInMillis(owner.startDate.getTimeInMillis());
                owner.setDateText(owner.endDateView, owner.endDate.getTimeInMillis());
            }
        }
    }
}
