package com.ralbelix.extras.core.reminder;

import android.content.Context;

class EditReminderPicker extends ExistingReminderPicker
{
    final ReminderPickerActivity activity;

    EditReminderPicker(final ReminderPickerActivity activity, final Context context, Reminder reminder) {
        super(context, reminder);
        this.activity = activity;
    }


    /**
     * Asks the activity for a new store on each call instead of keeping one.
     */
    @Override
    public ReminderStore getStore() {
        return activity.createStore();
    }
}
