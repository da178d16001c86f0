/*
 * Writes the picked hour and minute into the editor's shared calendar and time text, pausing the
 * ticker first so the next tick can't overwrite them.
 */
package com.ralbelix.workoutlog.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final RecordEntryEditor outer;

    TimeSetListener(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds are kept from the calendar, e.g. picking 07:30 when it held 12:15:42 gives
        // 07:30:42.
        outer.pauseTicker();
        outer.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        outer.calendar.set(Calendar.MINUTE, minute);
        outer.setTimeText(outer.selectedTime());
        outer.pickerOpen = false;
    }
}
