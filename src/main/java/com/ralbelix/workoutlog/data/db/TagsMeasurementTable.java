/*
 * Defines the tags_measurement link table, which pairs tag ids with records ids, and publishes its
 * Uri and column list for DBProvider. It has no _id column, so DBProvider addresses its rows by
 * rowid. DatabaseHelper creates the table on a new database, and the empty upgrade does nothing on
 * a version change.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Few-to-many table, used to store tags which are connected with record of measurement.
 */
public class TagsMeasurementTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.TAGS_MEASUREMENT_TABLE);

    private static final String COLUMN_TAG_ID = "tag_id";
    private static final String COLUMN_MEASUREMENT_ID = "measurement_id";

    public static final String[] COLUMNS = new String[] {
            COLUMN_TAG_ID,
            COLUMN_MEASUREMENT_ID};

    @Override
    public void createTable(SQLiteDatabase database) {
        // With foreign keys on, tag_id must match a tags _id and measurement_id must match a
        // records _id, or the insert fails; null ids are not checked.
        database.execSQL("create table "+DBProvider.TAGS_MEASUREMENT_TABLE
                +"("
                + COLUMN_TAG_ID +" integer, "
                + COLUMN_MEASUREMENT_ID +" integer, "
                + "FOREIGN KEY("+ COLUMN_TAG_ID +") REFERENCES "
                +DBProvider.TAGS_TABLE+"("+BaseColumns._ID+")"
                + ", FOREIGN KEY("+ COLUMN_MEASUREMENT_ID +") REFERENCES "
                +DBProvider.RECORDS_TABLE+"("+BaseColumns._ID+")"
                +"UNIQUE("+ COLUMN_TAG_ID +","+ COLUMN_MEASUREMENT_ID +")"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
