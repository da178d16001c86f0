/*
 * Picker for a new reminder. It starts from the current time held in the base calendar and saves
 * to the repository passed to its constructor.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Context;

class NewReminderPicker extends BaseReminderPicker
{
    final BaseReminderPickerActivity activity;
    private final ReminderRepository reminders;

    NewReminderPicker(final BaseReminderPickerActivity activity, final Context context, ReminderRepository reminders) {
        super(context);
        this.activity = activity;
        this.reminders = reminders;
    }


    @Override
    public ReminderRepository getStore() {
        return reminders;
    }
}
