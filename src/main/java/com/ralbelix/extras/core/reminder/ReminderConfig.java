/*
 * Arms weekly AlarmManager broadcasts for one reminder. scheduleReminder puts the reminder text
 * and the subclass's title into an intent for the subclass's receiver. It then cancels the
 * reminder's alarms on all seven weekdays and re-arms one repeating alarm for each day in the
 * mask, or cancels that day when the reminder is disabled. enable and disable set the flag and
 * then reschedule. Request codes are id * 7 + day number, so each reminder-day pair has its own
 * PendingIntent.
 */
package com.ralbelix.extras.core.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public abstract class ReminderConfig {

    // --------------------------- CONSTANTS ---------------------------

    private static final long WEEK_MILLIS = 604800000;


    public void scheduleReminder(final Context context, final Reminder r) {

        Intent intent = new Intent(context, getAlarmReceiverClass());
        intent.putExtra(KEY_DESCRIPTION, r.getText());
        intent.putExtra(KEY_TITLE, getTitle());
        // Days since dropped from the mask would otherwise keep their alarms.
        cancelReminder(context, r);
        scheduleAlarms((int) r.getId(), intent, context, r);
    }

    private void scheduleAlarms(int id, Intent intent, Context context, final Reminder r) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(r.getTime());

        Calendar triggerTimer = Calendar.getInstance();
        // Only hour, minute and second come from the stored time, so the date starts as today.
        triggerTimer.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        triggerTimer.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        triggerTimer.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

        for (DayOfWeek day : r.getDays()) {
            // Moving to a weekday inside the current week can land before now, which the enabled
            // branch corrects.
            triggerTimer.set(Calendar.DAY_OF_WEEK, day.getNumber());
            // Example: id 3 on day number 2 gives request code 23.
            int requestCode = id * 7 + day.getNumber();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            long triggerTime = triggerTimer.getTimeInMillis();
            if(r.isEnabled()) {
            // Example: on Wednesday, a Monday 8:00 alarm lands two days back, so one week is added
            // to make it next Monday; a time equal to now is moved on as well.
            if(triggerTime <= System.currentTimeMillis()) {
                triggerTime += WEEK_MILLIS;
            }
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, WEEK_MILLIS, pendingIntent);
            } else {
                am.cancel(pendingIntent);
            }
        }
    }

    public void enable(Context context, Reminder reminder) {
        reminder.setEnabled(true);
        scheduleReminder(context, reminder);
    }

    public void disable(Context context, Reminder reminder) {
        reminder.setEnabled(false);
        scheduleReminder(context, reminder);
    }

    /**
     * Cancels the reminder's alarms on every weekday, not only those now in its mask, and
     * leaves its enabled flag as it is.
     */
    public void cancelReminder(Context context, Reminder r) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (DayOfWeek day : DayOfWeek.values()) {
            Intent intent = new Intent(context, getAlarmReceiverClass());
            am.cancel(PendingIntent.getBroadcast(context, (int) r.getId() * 7 + day.getNumber(), intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    public abstract Class getAlarmReceiverClass();

    public abstract String getTitle();

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_DESCRIPTION = "KEY_DESCRIPTION";
}
