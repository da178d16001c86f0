/*
 * Shows every stored reminder and keeps its alarms in step. On each resume the adapter is cleared
 * and refilled from the subclass's repository, and each reminder is rescheduled through the
 * subclass's ReminderConfig. Delete removes the reminder from both store and adapter. Edit and
 * create both open the subclass's picker activity, and only edit passes REMINDER_ID. A toggle
 * changes the alarms first and then saves the reminder. store is assigned only in reloadReminders,
 * so delete and toggle depend on onResume having run.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Intent;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.StringIds;
import com.ralbelix.extras.core.adapter.BaseListActivity;
import com.ralbelix.extras.core.adapter.ListItemAdapter;

import java.util.List;

public abstract class BaseReminderActivity extends BaseListActivity implements ReminderToggleListener{
    // ------------------------------ FIELDS ------------------------------

    private static final String TAG = BaseReminderActivity.class.getName();
    private ReminderAdapter adapter;
    private ReminderRepository store;

    // -------------------------- INTERFACE METHODS --------------------------

    // --------------------- Interface ItemActionCallbacks ---------------------

    @Override
    public void onItemDeleted(Object item) {
        deleteReminder((Reminder) item);
    }

    @Override
    public void onItemEdited(Object item) {
        editReminder((Reminder) item);
    }

    private void reloadReminders() {
        getAdapter().clear();
        store = getReminderRepository();
        // The repository's list is cast to Reminder items, and each one is added and scheduled in
        // the same pass.
        for (Reminder reminder : (List<Reminder>) store.getReminders()) {
            getAdapter().add(reminder);
            // scheduleReminder cancels before it sets alarms, so rescheduling on every resume does
            // not stack duplicate alarms.
            getReminderConfig().scheduleReminder(this,reminder);
        }
        getAdapter().notifyDataSetChanged();
    }

    // -------------------------- OVERRIDE METHODS --------------------------

    @Override
    protected void onResume() {
        super.onResume();
        reloadReminders();
    }

    public void deleteReminder(Reminder r) {
        store.removeReminder(r);
        getAdapter().remove(r);
        getAdapter().notifyDataSetChanged();
    }

    public void editReminder(Reminder r) {
        Intent intent = new Intent(this, getPickerActivityClass());
        // The picker reads this key with a default of -1, and that default means a new reminder.
        intent.putExtra("REMINDER_ID", r.getId());
        startActivity(intent);
    }

    @Override
    protected ListItemAdapter getAdapter() {
        // Built on first use and reused after that; this activity is passed as both the
        // item-action listener and the toggle listener.
        if(adapter == null)
            adapter = new ReminderAdapter(this,LayoutIds.reminder_listitem,this, this);
        return adapter;
    }

    @Override
    protected void createItem() {
        Intent addReminder = new Intent(this, getPickerActivityClass());
        startActivity(addReminder);
    }

    @Override
    public void onReminderToggled(Reminder r, boolean enabled) {
        if(enabled)
            getReminderConfig().enable(this, r);
        else
            getReminderConfig().disable(this,r);
        // enable and disable have already set the flag on r, so this update stores the new state.
        store.updateReminder(r);
    }

    @Override
    protected String getHeaderTitle() {
        return getString(StringIds.reminders);
    }

    // -------------------------- ABSTRACT METHODS --------------------------

    public abstract Class getPickerActivityClass();

    public abstract ReminderRepository getReminderRepository();

    public abstract ReminderConfig getReminderConfig();
}
