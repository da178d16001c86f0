package com.ralbelix.extras.core.reminder;

import android.view.View;

class DaysButtonListener implements View.OnClickListener
{
    final ReminderPickerActivity activity;

    DaysButtonListener(ReminderPickerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) //Days button
    {
        // Reads activity.picker at click time, so it sees whichever picker initPicker assigned.
        activity.picker.showDaysDialog();
    }
}
