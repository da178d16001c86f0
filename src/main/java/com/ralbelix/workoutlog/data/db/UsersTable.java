/*
 * Defines the users table and publishes its Uri and column list for DBProvider. createTable runs
 * through DatabaseHelper.onCreate, and the empty upgrade does nothing.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database table of users, used by application.
 */
public class UsersTable implements TableSchema  {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.USERS_TABLE);

    private static final String COLUMN_NAME = "user_name";

    public static final String[] COLUMNS = new String[] {BaseColumns._ID,
            COLUMN_NAME};

    @Override
    public void createTable(SQLiteDatabase database) {
        // user_name is UNIQUE and NOT NULL, so inserting an existing name fails and
        // DBProvider.insert returns null. record_types and reminders reference this _id.
        database.execSQL("create table "+DBProvider.USERS_TABLE+"("
                +BaseColumns._ID+" integer primary key autoincrement, "
                +COLUMN_NAME+" text not null unique);");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
