/*
 * Caches the current user's reminders and keeps them in step with the reminders table and with the
 * schedules managed by WLReminderConfig. reloadForUser replaces the cache from the provider and
 * schedules each loaded reminder. removeReminder and deleteAllForUser cancel schedules as they
 * delete rows. addReminder writes the row and caches the new reminder, and updateReminder rewrites
 * the row; neither schedules anything. The single instance comes from ReminderStoreHolder.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.RemindersTable;
import com.ralbelix.workoutlog.reminder.WLReminderConfig;

import java.util.ArrayList;
import java.util.List;

public class ReminderStore {

    /**
     * Holds the reminders of the user last passed to reloadForUser, plus any added since.
     */
    private List<Reminder> reminders = new ArrayList<>();
    /**
     * Used both to schedule reminders on reload and to cancel them on delete.
     */
    private final WLReminderConfig reminderScheduler = new WLReminderConfig();

    public static ReminderStore getInstance() {
        return ReminderStoreHolder.instance;
    }

    ReminderStore() {
    }

    public Reminder addReminder(Context context, User currentUser, long hour, int days, String description, boolean active) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = buildValues(currentUser.getId(), hour, description, days, active);
        Uri uri = contentResolver.insert(RemindersTable.CONTENT_URI, cv);
        // The new row id is parsed from the last path segment of the insert uri, so a uri ending
        // in /12 gives id 12.
        Reminder reminder = new Reminder(Long.valueOf(uri.getLastPathSegment()), currentUser.getId(), hour, days, description, active);
        reminders.add(reminder);
        return reminder;
    }

    /**
     * is_active is read as an integer and converted to a boolean with ViewUtils.positiveToBoolean.
     */
    private static Reminder readReminder(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int days = cursor.getInt(cursor.getColumnIndex("days"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        final int active = cursor.getInt(cursor.getColumnIndex("is_active"));
        long hour = cursor.getLong(cursor.getColumnIndex("hour"));
        return new Reminder(id, userId, hour, days, description, ViewUtils.positiveToBoolean(active));
    }

    /**
     * Only the row is rewritten; the cached object is not replaced and the schedule is not changed
     * here.
     */
    public void updateReminder(Context context, Reminder reminder) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = buildReminderValues(reminder);
        contentResolver.update(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder.getId()), cv, null, null);
    }

    private ContentValues buildReminderValues(Reminder reminder) {
        // Maps time to hour, text to description, the day mask to days and enabled to is_active.
        return buildValues(reminder.getUserId(), reminder.getTime(), reminder.getText(), reminder.getDayMask(), reminder.isEnabled());
    }

    private ContentValues buildValues(long userId, long hour, String description, int days, boolean active) {
        ContentValues cv = new ContentValues();
        cv.put("days", days);
        cv.put("description", description);
        cv.put("hour", hour);
        cv.put("is_active", active);
        cv.put("user_id", userId);
        return cv;
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    /**
     * Linear scan of the cache; returns null when no id matches.
     */
    public Reminder findById(long reminderId) {
        for (Reminder reminder : reminders) {
            if (reminder.getId() == reminderId) {
                return reminder;
            }
        }
        return null;
    }

    /**
     * For the current profile the cached list is used. For another user the reminders are read
     * from the table, because they are not cached, so their schedules can still be cancelled.
     */
    public void deleteAllForUser(Context context, User user) {
        List<Reminder> remindersList;
        if (DataManager.getInstance().getCurrentProfile().equals(user)) { // current
            remindersList = reminders;
        } else {
            remindersList = new ArrayList<>();
            loadForUser(context, user, remindersList);
        }
        // With no reminders found, nothing is deleted or cancelled.
        if (remindersList.size() > 0) {
            context.getContentResolver().delete(RemindersTable.CONTENT_URI, "user_id=?", new String[]{Long.valueOf(user.getId()).toString()});
            for (Reminder reminder : remindersList) {
                reminderScheduler.cancelReminder(context, reminder);
            }
            // The cache is cleared only when it belonged to this user; a list loaded for another
            // user is simply discarded.
            if (DataManager.getInstance().getCurrentProfile().equals(user)) {
                remindersList.clear();
            }
        }
    }

    /**
     * Deletes the row by id, cancels its schedule, then drops it from the cache by equality.
     */
    public void removeReminder(Context context, Reminder reminder) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder.getId()), null, null);
        reminderScheduler.cancelReminder(context, reminder);
        reminders.remove(reminder);
    }

    /**
     * Clearing first matters because loadForUser appends to the list it is given.
     */
    public void reloadForUser(Context context, User user) {
        reminders.clear();
        loadForUser(context, user, reminders);
        scheduleAll(context, reminders);
    }

    private void scheduleAll(Context context, List<Reminder> remindersList) {
        for (Reminder reminder : remindersList) {
            reminderScheduler.scheduleReminder(context, reminder);
        }
    }

    /**
     * Rows are appended in cursor order, and the user id is bound as a selection argument.
     */
    private void loadForUser(Context context, User user, List<Reminder> remindersList) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                RemindersTable.CONTENT_URI,
                RemindersTable.COLUMNS,
                "user_id=?",
                new String[]{Long.valueOf(user.getId()).toString()},
                null
        );
        if (cursor.moveToFirst()) {
            do {
                Reminder reminder = readReminder(cursor);
                remindersList.add(reminder);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

}
