/*
 * Receives toggle events from the days dialog; the choices are applied later by DaysOkListener
 * from the array the dialog updates.
 */
package com.ralbelix.extras.core.reminder;

import android.content.DialogInterface;

class DaysChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
    final BaseReminderPicker picker;

    DaysChoiceListener(BaseReminderPicker p) { picker = p; }

    public void onClick(DialogInterface dialogInterface,
                        int item,
                        boolean isChecked)
    {
    }
}
