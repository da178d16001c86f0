/*
 * Applies a picked hour and minute to the owner's start time, and refuses the pick when end time
 * is on and the new start would fall after it.
 */
package com.ralbelix.workoutlog.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class IntervalStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    final LogEntryForm owner;

    IntervalStartTimeListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Kept so a refused pick can restore the previous instant; a start equal to the end is
        // accepted.
        long tm = owner.startTime.getTimeInMillis();

        owner.startTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.startTime.set(Calendar.MINUTE, minute);

        if(owner.endTimeCheck.isChecked() &&
                (owner.startTime.getTimeInMillis() > owner.endTime.getTimeInMillis()))
            owner.startTime.setTimeInMillis(tm);
        else
            owner.setTimeText(owner.startTimeView, owner.startTime.getTimeInMillis());
    }
}
