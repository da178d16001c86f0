/*
 * Reminder settings for this app: alarms go to WLAlarmReceiver and use the fixed title returned by
 * getTitle.
 */
package com.ralbelix.workoutlog.reminder;

import com.ralbelix.extras.core.reminder.ReminderConfig;

public class WLReminderConfig extends ReminderConfig {
    @Override
    public Class getAlarmReceiverClass() {
        return WLAlarmReceiver.class;
    }

    @Override
    public String getTitle() {
        return "Workout Log";
    }
}
