/*
 * Defines the filters_tags link table, which pairs filter ids with tag ids, and publishes its Uri
 * and column list for DBProvider. DatabaseHelper creates the table on a new database, and the
 * empty upgrade does nothing on a version change.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Few-to-many table, used to store selected tags with filter.
 */
public class FiltersTagsTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.FILTERS_TAGS_TABLE);

    private static final String COLUMN_FILTER_ID = "filter_id";
    private static final String COLUMN_TAG_ID = "tag_id";

    public static final String[] COLUMNS = new String[] {
            COLUMN_FILTER_ID,
            COLUMN_TAG_ID};

    @Override
    public void createTable(SQLiteDatabase database) {
        // No primary key is declared, so rows have only SQLite's rowid. With foreign keys on, a
        // filter_id or tag_id that matches no parent _id makes the insert fail; null ids are not
        // checked.
        database.execSQL("create table "+ DBProvider.FILTERS_TAGS_TABLE
                +"("
                + COLUMN_FILTER_ID + " integer, "
                + COLUMN_TAG_ID +" integer, "
                + "FOREIGN KEY("+ COLUMN_FILTER_ID +") REFERENCES "
                + DBProvider.FILTERS_TABLE+"("+BaseColumns._ID+")"
                + ", FOREIGN KEY("+ COLUMN_TAG_ID +") REFERENCES "
                + DBProvider.TAGS_TABLE+"("+BaseColumns._ID+")"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
