/*
 * Keeps the list of users and the current user, and saves the current user's id in the default
 * SharedPreferences under key_current_user. loadUsers reads all users and creates a default one
 * when the table is empty. It then restores the saved current user, or falls back to the first
 * user. deleteUser removes a user's data through the tag, filter, measurement, record-type and
 * reminder stores before it deletes the user row. The single instance comes from UserStoreHolder.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.db.UsersTable;

import java.util.ArrayList;
import java.util.List;

public class UserStore {

    private final String TAG = UserStore.class.getName();

    private List<User> users = new ArrayList<>();
    /**
     * Null until loadUsers or setCurrentUser runs.
     */
    private User currentUser;

    UserStore() {
    }

    public static UserStore getInstance() {
        return UserStoreHolder.instance;
    }

    public void loadUsers(Context context) {
        // Cleared first so that repeated loads do not duplicate entries.
        users.clear();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(UsersTable.CONTENT_URI, UsersTable.COLUMNS, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                User p = readUser(cursor);
                users.add(p);
            } while (cursor.moveToNext());
        } else {
            // When the insert succeeds, createUser appends the new user to users, and it then
            // becomes current below.
            createDefaultUser(context);
        }
        cursor.close();
        // Returns 0 when no id has been saved yet.
        long currentUserId = loadCurrentUserId(context);
        User user = null;
        for (User u : users) {
            if (u.getId() == currentUserId) {
                user = u;
                break;
            }
        }
        // Example: the saved id is 7 but users hold ids 3 and 5, so user 3 becomes current and 3
        // is saved.
        if (user == null) {
            setCurrentUser(users.get(0), context);
        } else {
            setCurrentUser(user, context);
        }
    }

    private long loadCurrentUserId(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong("key_current_user", 0L);
    }

    private void createDefaultUser(Context context) {
        String defaultUserName = context.getString(R.string.defaultUserName);
        createUser(context, defaultUserName);
    }

    public static User readUser(Cursor cursor) {
        return new User(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("user_name")));
    }

    /**
     * A name already used by a different user id is rejected: the passed object gets its stored
     * name back from the table and nothing is written. Example: with users 1 'A' and 2 'B',
     * renaming 2 to 'A' sets its name back to 'B'.
     */
    public void updateUser(Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        for (User p : users) {
            if (p.getName().equals(user.getName()) && p.getId() != user.getId()) {
                // name exists;
                // load actual name
                Cursor cursor = contentResolver.query(UsersTable.CONTENT_URI, UsersTable.COLUMNS,
                        "_id=?",
                        new String[]{Long.valueOf(user.getId()).toString()}, null);
                if (cursor.moveToFirst()) {
                    user.setName(readUser(cursor).getName());
                }
                cursor.close();
                return;
            }
        }

        ContentValues cv = new ContentValues();
        cv.put("user_name", user.getName());
        contentResolver.update(Uri.parse(UsersTable.CONTENT_URI + "/" + user.getId()), cv, null, null);
    }

    /**
     * The user's dependent data goes first and the user row last.
     */
    public void deleteUser(Context context, User user) {
        TagStore.getInstance().removeAllForUser(context, user);
        FilterManager.getInstance().deleteAllForUser(context, user);
        MeasurementStore.getInstance().deleteAllForUser(context, user);
        RecordTypeManager.getInstance().deleteAllForUser(context, user);
        ReminderStore.getInstance().deleteAllForUser(context, user);
        context.getContentResolver().delete(Uri.parse(UsersTable.CONTENT_URI + "/" + user.getId()), null, null);
        users.remove(user);
        // The replacement is assigned directly, so the saved id is not rewritten here; loadUsers
        // falls back to the first user when the saved id is gone.
        if (currentUser.equals(user)) {
            // If the list is empty after the deletion, an exception event is sent to the tracker
            // and a fresh default user is created.
            if (users.isEmpty()) {
                EasyTracker.getTracker().sendException("Users list is empty. Reinitializing!", true);
                createDefaultUser(context);
            }
            currentUser = users.get(0);
        }
    }

    /**
     * The id is saved before the field changes, and commit writes it synchronously.
     */
    public void setCurrentUser(User user, Context context) {
        saveCurrentUserId(context, user.getId());
        currentUser = user;
    }

    private void saveCurrentUserId(Context context, long currentUserId) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        settings.putLong("key_current_user", currentUserId);
        settings.commit();
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * A null insert uri is taken to mean the name already exists. In that case the existing row is
     * read by name and returned without being added to users. Otherwise the new user takes its id
     * from the uri's last segment and is appended to users.
     */
    public User createUser(Context context, String name) {
        User user = null;
        ContentValues cv = new ContentValues();
        cv.put("user_name", name);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(UsersTable.CONTENT_URI, cv);
        if (uri == null) {
            Log.w(TAG, "User already in DB");
            Cursor cursor = contentResolver.query(UsersTable.CONTENT_URI, UsersTable.COLUMNS, "user_name=?", new String[]{name}, null);
            if (cursor.moveToFirst()) {
                user = UserStore.readUser(cursor);
            } // not possible
            else {
                Log.e(TAG, "Non possibble!");
            }
            cursor.close();
        } else {
            user = new User(Long.valueOf(uri.getLastPathSegment()), name);
            users.add(user);
        }
        return user;
    }

}
