/*
 * Enables the start-date view with its box. Checking it clears the amount box, and while both
 * dates are on, a start date after the end is moved back to the end.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class IntervalStartDateListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalStartDateListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.startDateView, owner.startDateCheck.isChecked());
        if(isChecked){
            // setChecked(false) also runs the amount box's own change listener, if one is set.
            owner.amountCheck.setChecked(false);
        }
        if(owner.startDateCheck.isChecked() && owner.endDateCheck.isChecked()){
            if(owner.startDate.getTimeInMillis() > owner.endDate.getTimeInMillis()) {
                owner.startDate.setTimeInMillis(owner.endDate.getTimeInMillis());
                owner.setDateText(owner.startDateView, owner.startDate.getTimeInMillis());
            }
        }
    }
}
