/*
 * Defines the reminders table, with one row per reminder holding its user, hour, days, description
 * and active flag. It publishes its Uri and column list for DBProvider. createTable runs through
 * DatabaseHelper.onCreate, and the empty upgrade leaves the table unchanged on a version change.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database table of reminders.
 */
public class RemindersTable implements TableSchema{

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.REMINDERS_TABLE);

    private static final String COLUMN_USER_ID_NAME = "user_id";
    private static final String COLUMN_IS_ACTIVE = "is_active";
    private static final String COLUMN_DAYS = "days";
    private static final String COLUMN_HOUR = "hour";
    private static final String COLUMN_DESC = "description";

    public static final String[] COLUMNS = new String[] {
            BaseColumns._ID,
            COLUMN_USER_ID_NAME,
            COLUMN_IS_ACTIVE,
            COLUMN_DAYS,
            COLUMN_HOUR,
            COLUMN_DESC};

    @Override
    public void createTable(SQLiteDatabase database) {
        // user_id, hour, days and description are declared text and NOT NULL, so an insert missing
        // any of them fails and DBProvider.insert returns null. is_active may be null. user_id
        // carries a foreign key to users _id.
        database.execSQL("create table "+DBProvider.REMINDERS_TABLE+"("
                +BaseColumns._ID+" integer primary key autoincrement, "
                +COLUMN_USER_ID_NAME+" text not null, "
                +COLUMN_HOUR +" text not null, "
                +COLUMN_DAYS+" text not null, "
                +COLUMN_DESC+" text not null, "
                +COLUMN_IS_ACTIVE+" integer, "
                +"FOREIGN KEY("+COLUMN_USER_ID_NAME+") REFERENCES "
                +DBProvider.USERS_TABLE+"("+BaseColumns._ID+")"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
