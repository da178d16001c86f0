/*
 * Creates a new reminder or edits an existing one. onCreate sets the layout, then builds the
 * picker: a missing REMINDER_ID (-1) gives a NewReminderPicker with the repository, otherwise an
 * EditReminderPicker with the stored reminder. The picker is handed its views before
 * bindTimePicker runs. Choosing save saves through the picker and closes the screen.
 */
package com.ralbelix.extras.core.reminder;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.MenuIds;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;

/**
 * Subclasses supply the ReminderRepository; everything else about picking and
 * saving lives in the picker.
 */
public abstract class BaseReminderPickerActivity extends AnalyticsActivity
{
    BaseReminderPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before initPicker, whose findViewById calls need this layout's views.
        setContentView(LayoutIds.reminder_picker);
        initPicker();

        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.menu_mode_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_mode_save) {
            picker.save();
            // After this screen closes, the list screen's onResume reloads the reminders and
            // reschedules their alarms.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPicker()
    {
        // The list screen leaves this extra out when it creates a reminder, so the default of -1
        // picks the new-reminder path.
        final long reminderId = getIntent().getLongExtra("REMINDER_ID", -1);
        final ReminderRepository store = getReminderRepository();
        if (reminderId == -1) //new object
            picker = new NewReminderPicker(this, this, store);
        else //existing object - load all reminder's details
            picker = new EditReminderPicker(this, this, store.getReminder(reminderId));

        // All four views are set before bindTimePicker, which needs them in place.
        picker.setTimePicker(findViewById(ViewIds.reminder_picker_timePicker));
        picker.setDescrText(findViewById(ViewIds.reminder_picker_descrText));
        picker.setRepeatView(findViewById(ViewIds.reminder_picker_repeat));
        picker.setDaysLabel(findViewById(ViewIds.reminder_picker_daysLabel));

        findViewById(ViewIds.reminder_picker_repeat).setOnClickListener(new DaysButtonListener(this));

        //make sure selector objects are ready, then
        //initialize time picker
        picker.bindTimePicker();
    }

    public abstract ReminderRepository getReminderRepository();
}
