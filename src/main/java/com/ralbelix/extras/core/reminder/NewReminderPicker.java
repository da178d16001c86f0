package com.ralbelix.extras.core.reminder;

import android.content.Context;

/**
 * Picker for a reminder not yet stored; save adds it to the store passed in here.
 */
class NewReminderPicker extends BaseReminderPicker
{
    final ReminderPickerActivity activity;
    private final ReminderStore reminders;

    NewReminderPicker(final ReminderPickerActivity activity, final Context context, ReminderStore reminders) {
        super(context);
        this.activity = activity;
        this.reminders = reminders;
    }


    @Override
    public ReminderStore getStore() {
        return reminders;
    }
}
