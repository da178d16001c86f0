/*
 * Edits an existing reminder and saves through the activity's repository, which is looked up on
 * each getStore call rather than kept.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Context;

class EditReminderPicker extends ExistingReminderPicker
{
    final BaseReminderPickerActivity activity;

    EditReminderPicker(final BaseReminderPickerActivity activity, final Context context, Reminder reminder) {
        super(context, reminder);
        this.activity = activity;
    }


    @Override
    public ReminderRepository getStore() {
        return activity.getReminderRepository();
    }
}
