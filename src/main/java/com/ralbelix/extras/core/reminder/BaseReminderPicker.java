/*
 * Base of the reminder pickers. It holds the chosen days, the reminder time in a Calendar and the
 * views that edit them, and it saves through a store that the subclass supplies. The view setters
 * must be called before bindTimePicker, showDaysDialog or save. The days dialog hands its checked
 * array to DaysOkListener, which calls applyDays to copy it into selectedDays and the label.
 * TimeChangedListener updates calendar, and save reads both.
 */
package com.ralbelix.extras.core.reminder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralbelix.extras.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public abstract class BaseReminderPicker
{
    protected String logTag = BaseReminderPicker.class.getName();
    protected Context context;
    protected Calendar calendar;

    protected TimePicker timePicker;
    protected TextView descrText;
    protected TextView daysLabel;
    /**
     * Keyed by DayOfWeek; a TreeMap orders enum keys by ordinal, so iteration follows the enum's
     * declaration order.
     */
    protected TreeMap<DayOfWeek, Boolean> selectedDays;

    public BaseReminderPicker(Context c)
    {
        context = c;
        selectedDays = new TreeMap<DayOfWeek, Boolean>();
        // Every day starts unselected, so get() never returns null when it is unboxed in the loops
        // below.
        for(DayOfWeek day : DayOfWeek.values())
            selectedDays.put(day, false);
        calendar = Calendar.getInstance();
    }

    public void setTimePicker(View tp)
    {
        timePicker = (TimePicker) tp;
    }

    public void setDescrText(View dt)
    {
        descrText = (TextView) dt;
    }

    public void setRepeatView(View v)
    {
    }

    public void setDaysLabel(View daysLabel)
    {
        this.daysLabel = (TextView) daysLabel;
    }

    public void showDaysDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final String[] shortDaysNames =
                {
                        DayOfWeek.SUNDAY.getName(context),
                        DayOfWeek.MONDAY.getName(context),
                        DayOfWeek.TUESDAY.getName(context),
                        DayOfWeek.WEDNESDAY.getName(context),
                        DayOfWeek.THURSDAY.getName(context),
                        DayOfWeek.FRIDAY.getName(context),
                        DayOfWeek.SATURDAY.getName(context)
                };
        boolean[] checked = new boolean[selectedDays.size()];
        // Index i holds DayOfWeek.values()[i], whose ordinal is i, which matches the ordinal
        // lookup in applyDays.
        for(int i = 0; i < selectedDays.size(); i++)
            checked[i] = selectedDays.get(DayOfWeek.values()[i]);

        // the dialog keeps "checked" up to date as items are toggled
        builder.setMultiChoiceItems(shortDaysNames, checked, new DaysChoiceListener(this));
        builder.setTitle("Select days");
        builder.setPositiveButton(StringIds.OK, new DaysOkListener(this, checked));
        builder.show();
    }

    protected void applyDays(boolean[] checkedBtns)
    {
        //go through checked buttons
        StringBuilder dysText = new StringBuilder();
        for(DayOfWeek day : selectedDays.keySet())
        {
            // Needs one entry in checkedBtns per DayOfWeek. For example, true at index 1 marks the
            // day with ordinal 1 and appends its short name plus a space.
            selectedDays.put(day, checkedBtns[day.ordinal()]);
            if (selectedDays.get(day)) dysText.append(day.getShortName(context)).append(" ");
        }
        Log.i(logTag, selectedDays.toString());
        daysLabel.setText(dysText);
    }

    public void bindTimePicker()
    {
        boolean is24Hour = DateFormat.is24HourFormat(context);
        timePicker.setIs24HourView(is24Hour);

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        // The listener is attached after the hour and minute are set, so those calls do not
        // trigger TimeChangedListener and reset calendar to today.
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
    }

    public void save()
    {
        String reminderDescription = descrText.getText().toString();
        List<DayOfWeek> reminderDays = new ArrayList<DayOfWeek>();
        for(DayOfWeek day : selectedDays.keySet())
        {
            if (selectedDays.get(day)) reminderDays.add(day);
        }

        Log.d(logTag, "Saving reminder " + calendar.getTime().toString());
        // Each call adds a new reminder; ExistingReminderPicker overrides save to update instead.
        this.getStore().addReminder(calendar.getTimeInMillis(), Reminder.toDayMask(reminderDays), reminderDescription, true);
    }

    public abstract ReminderRepository getStore();
}
