/*
 * Callback told when a reminder's enabled checkbox is switched.
 */
package com.ralbelix.extras.core.reminder;

public interface ReminderToggleListener {
    public void onReminderToggled(Reminder r, boolean enabled);
}
