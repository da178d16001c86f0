/*
 * Keeps the picker's calendar in step with the time picker; bindTimePicker attaches it.
 */
package com.ralbelix.extras.core.reminder;

import android.util.Log;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeChangedListener implements TimePicker.OnTimeChangedListener
{
    final BaseReminderPicker picker;

    TimeChangedListener(BaseReminderPicker p) {
        this.picker = p;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute)
    {
        // Starts from now, so picking 07:30 gives today at 07:30:00 whatever date was loaded;
        // milliseconds keep their current value.
        picker.calendar.setTimeInMillis(System.currentTimeMillis());
        picker.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picker.calendar.set(Calendar.MINUTE, minute);
        picker.calendar.set(Calendar.SECOND, 0);
        Log.d(picker.logTag, "Saving time " + picker.calendar.getTime().toString());
    }
}
