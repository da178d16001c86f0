/*
 * Each tick shows the shared calendar's date and time and then resets the calendar to now, so the
 * text lags one tick, and a picked value survives only if the ticker is paused first.
 */
package com.ralbelix.workoutlog.ui;

import com.ralbelix.extras.utils.PeriodicTask;

import java.util.Calendar;

class EditorTicker extends PeriodicTask {
    final RecordEntryEditor outer;

    EditorTicker(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    protected void onTick() {
        outer.setDateText(outer.selectedTime());
        outer.setTimeText(outer.selectedTime());
        outer.calendar = Calendar.getInstance();
    }
}
