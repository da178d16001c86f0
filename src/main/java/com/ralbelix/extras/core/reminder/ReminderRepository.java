/*
 * Storage contract for reminders: add, fetch one by id or all, update and remove.
 */
package com.ralbelix.extras.core.reminder;

import java.util.List;

public interface ReminderRepository {
    void removeReminder(Reminder reminder);

    Reminder addReminder(long time, int dayMask, String text, boolean enabled);

    void updateReminder(Reminder reminder);

    List getReminders();

    Reminder getReminder(long id);
}
