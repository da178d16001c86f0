/*
 * When OK is pressed, applies the dialog's choices to the picker. It holds the same array the
 * dialog toggles, so it sees the final selection.
 */
package com.ralbelix.extras.core.reminder;

import android.content.DialogInterface;

class DaysOkListener implements DialogInterface.OnClickListener
{
    final BaseReminderPicker picker;
    private final boolean[] selectedDays;

    DaysOkListener(BaseReminderPicker p, boolean[] selectedDays) {
        picker = p;
        this.selectedDays = selectedDays;
    }
    public void onClick(DialogInterface dialogInterface,
                        int i)
    {
        picker.applyDays(selectedDays);
    }
}
