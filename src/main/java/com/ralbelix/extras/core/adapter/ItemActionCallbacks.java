package com.ralbelix.extras.core.adapter;

/**
 * Arguments are the adapter items themselves. BaseReminderActivity casts them to Reminder.
 */
public interface ItemActionCallbacks {
    public void onItemSelected(Object item);

    public void onItemDeleted(Object item);

    public void onItemEdited(Object item);
}
