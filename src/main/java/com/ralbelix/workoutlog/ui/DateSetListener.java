/*
 * Applies the date chosen in the editor's date picker to the shared calendar and the date text,
 * and keeps the ticker from following the clock afterwards.
 */
package com.ralbelix.workoutlog.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final RecordEntryEditor outer;

    DateSetListener(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The ticker is paused first so a tick can't replace the calendar with the current time
        // and lose the chosen date; the time of day already held in the calendar is kept.
        outer.pauseTicker();
        outer.calendar.set(Calendar.YEAR, year);
        outer.calendar.set(Calendar.MONTH, month);
        outer.calendar.set(Calendar.DAY_OF_MONTH, day);
        outer.setDateText(outer.selectedTime());
        outer.pickerOpen = false;
    }
}
