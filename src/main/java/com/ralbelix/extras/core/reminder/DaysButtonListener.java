/*
 * Opens the days dialog of the activity's picker when the Days button is clicked; activity.picker
 * must be set by then.
 */
package com.ralbelix.extras.core.reminder;

import android.view.View;

class DaysButtonListener implements View.OnClickListener
{
    final BaseReminderPickerActivity activity;

    DaysButtonListener(BaseReminderPickerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) //Days button
    {
        activity.picker.showDaysDialog();
    }
}
