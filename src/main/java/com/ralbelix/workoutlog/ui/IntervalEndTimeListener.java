/*
 * Applies a picked hour and minute to the owner's end time, and refuses the pick when start time
 * is on and the new end would fall before it.
 */
package com.ralbelix.workoutlog.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class IntervalEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    final LogEntryForm owner;

    IntervalEndTimeListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

        // Kept to undo a refused pick; seconds, milliseconds and the date part are left as they
        // were.
        long tm = owner.endTime.getTimeInMillis();

        owner.endTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.endTime.set(Calendar.MINUTE, minute);

        // On a refused pick the old instant comes back and the view keeps its text.
        if(owner.startTimeCheck.isChecked() &&
                (owner.endTime.getTimeInMillis() < owner.startTime.getTimeInMillis()))
            owner.endTime.setTimeInMillis(tm);
        else
            owner.setTimeText(owner.endTimeView, owner.endTime.getTimeInMillis());
    }
}
