/*
 * Applies a date picked in a dialog to the given Calendar and shows it in the given TextView, or
 * rejects the pick when both interval dates are on and start falls after end.
 */
package com.ralbelix.workoutlog.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class IntervalDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LogEntryForm owner;
    private final Calendar calendar;
    private final TextView textView;

    IntervalDateSetListener(LogEntryForm owner, Calendar calendar, TextView textView) {
        this.owner = owner;
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Saved so a rejected pick can restore the previous instant; only year, month and day
        // change, and the time of day stays as it was.
        long time = calendar.getTimeInMillis();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if(owner.startDateCheck.isChecked() && owner.endDateCheck.isChecked() &&
                (owner.startDate.getTimeInMillis() > owner.endDate.getTimeInMillis()))
        {
            // The check reads owner.startDate and owner.endDate, so it only rejects this pick when
            // the calendar is one of them.
            calendar.setTimeInMillis(time);
        }else{
            owner.setDateText(textView, calendar.getTimeInMillis());
        }
    }
}
