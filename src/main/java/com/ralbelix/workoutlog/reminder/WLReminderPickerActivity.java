/*
 * Reminder picker that serves reminders from the DataManager singleton. After the base screen is
 * built, it makes sure the singleton has a data store and then registers itself for data changes.
 */
package com.ralbelix.workoutlog.reminder;

import android.os.Bundle;

import com.ralbelix.extras.core.reminder.BaseReminderPickerActivity;
import com.ralbelix.extras.core.reminder.ReminderRepository;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.MainActivity;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.WorkoutDataStore;

public class WLReminderPickerActivity extends BaseReminderPickerActivity implements DataChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme come before super.onCreate, which inflates the picker's layout.
        MainActivity.setupActivity(this);
        ThemeManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);

        DataManager dataManager = DataManager.getInstance();
        // When no store has been set yet, one is created here from the application context, so the
        // long-lived singleton does not hold onto this activity.
        if (dataManager.getDataStore() == null) {
            dataManager.setDataAccess(new WorkoutDataStore(getApplicationContext()));
        }

        dataManager.addListener(this);
    }

    @Override
    public ReminderRepository getReminderRepository() {
        return DataManager.getInstance();
    }

    /**
     * Notifications arrive through the registration in onCreate but need no action here.
     */
    @Override
    public void onDataChanged(DataChangeType type) {
    }
}
