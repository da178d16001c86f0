/*
 * Defines the records table, with one row per logged value, tied to a record type and a user. It
 * publishes its Uri and column list for DBProvider. createTable runs through
 * DatabaseHelper.onCreate, and the empty upgrade leaves the table unchanged on a version change.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database table that stores information about 'records' being added by users.<br>
 * Usually in other Tables 'measurements' is used as name of this Table.
 */
public class RecordsTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.RECORDS_TABLE);

    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_TYPE_ID = "type_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_VALUE = "value";
    /**
     * Stored under the column name hour, which reminders also uses, so the two tables share that
     * name in checkProjection's set.
     */
    private static final String COLUMN_TIME = "hour";

    public static final String[] COLUMNS = new String[] {COLUMN_DESCRIPTION,
            COLUMN_VALUE,
            COLUMN_TIME,
            BaseColumns._ID,
            COLUMN_TYPE_ID,
            COLUMN_USER_ID};

    @Override
    public void createTable(SQLiteDatabase database) {
        // type_id is NOT NULL and, with foreign keys on, must match a record_types _id. user_id is
        // NOT NULL but has no foreign key. tags_measurement references this _id, so a record that
        // still has tag links cannot be deleted.
        database.execSQL("create table "+DBProvider.RECORDS_TABLE+"("
                +BaseColumns._ID+" integer primary key autoincrement, "
                +COLUMN_USER_ID+" integer not null, "
                +COLUMN_TYPE_ID +" integer not null, "
                +COLUMN_VALUE+" real, "
                +COLUMN_TIME+" integer, "
                +COLUMN_DESCRIPTION+" text, "
                +"FOREIGN KEY("+COLUMN_TYPE_ID+") REFERENCES "
                +DBProvider.RECORD_TYPES_TABLE+"("+BaseColumns._ID+")"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
