/*
 * Adapts the shared reminder screen to this app. Reminders come through the DataManager singleton,
 * the picker step uses WLReminderPickerActivity, and each config request gets a new
 * WLReminderConfig, which names WLAlarmReceiver.
 */
package com.ralbelix.workoutlog.reminder;

import com.ralbelix.extras.core.reminder.BaseReminderActivity;
import com.ralbelix.extras.core.reminder.ReminderConfig;
import com.ralbelix.extras.core.reminder.ReminderRepository;
import com.ralbelix.workoutlog.data.DataManager;

public class WLReminderActivity extends BaseReminderActivity {
    @Override
    public ReminderRepository getReminderRepository() {
        return DataManager.getInstance();
    }

    @Override
    public Class getPickerActivityClass() {
        return WLReminderPickerActivity.class;
    }

    @Override
    public ReminderConfig getReminderConfig() {
        return new WLReminderConfig();
    }
}
