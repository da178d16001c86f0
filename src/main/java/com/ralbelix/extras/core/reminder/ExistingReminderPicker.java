/*
 * Picker that fills its fields from an existing reminder and writes edits back into that same
 * object. bindTimePicker loads the reminder's time, text and days before the base class shows the
 * time, so descrText and daysLabel must be set first. save copies the edited fields into the
 * reminder and calls updateReminder rather than adding a new one.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ExistingReminderPicker extends BaseReminderPicker
{
    private final Reminder reminder;

    public ExistingReminderPicker(Context c, Reminder r) {
        super(c);
        reminder = r;
    }

    @Override
    public void bindTimePicker()
    {
        loadReminder(reminder);
        super.bindTimePicker();
    }

    @Override
    public void save()
    {
        String reminderDescription = descrText.getText().toString();
        List<DayOfWeek> reminderDays = new ArrayList<DayOfWeek>();
        for(DayOfWeek day : selectedDays.keySet())
        {
            if (selectedDays.get(day)) reminderDays.add(day);
        }

        reminder.setTime(calendar.getTimeInMillis());
        reminder.setText(reminderDescription);
        reminder.setDayMask(Reminder.toDayMask(reminderDays));

        this.getStore().updateReminder(reminder);
    }

    private void loadReminder(Reminder reminder)
    {
        List<DayOfWeek> days = reminder.getDays();
        calendar.setTimeInMillis(reminder.getTime());
        descrText.setText(reminder.getText());

        // Days missing from the reminder stay false, so applyDays clears any earlier selection.
        boolean[] checked = new boolean[DayOfWeek.values().length];
        for (DayOfWeek day : days) checked[day.ordinal()] = true;
        applyDays(checked);
    }
}
