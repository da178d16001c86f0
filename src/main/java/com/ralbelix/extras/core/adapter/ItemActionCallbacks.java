package com.ralbelix.extras.core.adapter;

/**
 * Arguments are the adapter items themselves. BaseReminderActivity casts them to Reminder.
 */
public interface ItemActionCallbacks {
    public void onItemSelected(Object id);

    public void onItemDeleted(Object id);

    public void onItemEdited(Object id);
}
