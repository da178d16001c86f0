/*
 * Defines the filters table, with one row per saved filter holding its name, owning user id, date
 * and time bounds, a day count and a set of integer toggle columns. It also publishes the table's
 * Uri and column list for DBProvider. createTable runs through DatabaseHelper.onCreate. upgrade is
 * empty, so a version change leaves the table unchanged.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Table stores information about filters.
 */
public class FiltersTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.FILTERS_TABLE);

    /**
     * The column constants are private; COLUMNS below is the only public list of them, and
     * DBProvider.checkProjection reads it to accept query projections.
     */
    private static final String COLUMN_DATE_END_TOGGLE = "filter_date_end_toggle";
    private static final String COLUMN_DATE_START_TOGGLE = "filter_date_start_toggle";
    private static final String COLUMN_DATE_END = "filter_date_end";
    private static final String COLUMN_DATE_START = "filter_date_start";
    private static final String COLUMN_TIME_END_TOGGLE = "filter_time_end_toggle";
    private static final String COLUMN_TIME_START = "filter_time_start";
    private static final String COLUMN_TIME_END = "filter_time_end";
    private static final String COLUMN_NAME = "filter_name";
    private static final String COLUMN_TIME_START_TOGGLE = "filter_time_start_toggle";
    private static final String COLUMN_LAST_DAYS = "filter_last_days";
    private static final String COLUMN_LAST_DAYS_TOGGLE = "filter_last_days_toggle";
    private static final String COLUMN_TAGS_TOGGLE = "filter_tags_toggle";
    private static final String COLUMN_UNTAGGED_TOGGLE = "filter_untagged_toggle";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_TAGS_AND_OR_TOGGLE = "filter_tags_and_or_toggle";
    private static final String COLUMN_RECORD_TYPES_TOGGLE = "filter_record_types_toggle";

    /**
     * Lists all 17 columns that createTable declares, including _id; the order here has no effect
     * on the schema.
     */
    public static final String[] COLUMNS = new String[] {
            BaseColumns._ID,
            COLUMN_NAME,
            COLUMN_USER_ID,
            COLUMN_DATE_START,
            COLUMN_DATE_END,
            COLUMN_TIME_START,
            COLUMN_TIME_END,
            COLUMN_DATE_END_TOGGLE,
            COLUMN_DATE_START_TOGGLE,
            COLUMN_TIME_END_TOGGLE,
            COLUMN_TIME_START_TOGGLE,
            COLUMN_LAST_DAYS,
            COLUMN_LAST_DAYS_TOGGLE,
            COLUMN_TAGS_TOGGLE,
            COLUMN_UNTAGGED_TOGGLE,
            COLUMN_TAGS_AND_OR_TOGGLE,
            COLUMN_RECORD_TYPES_TOGGLE};

    @Override
    public void createTable(SQLiteDatabase database) {
        // AUTOINCREMENT stops SQLite from reusing an _id, even one freed by a delete. Only
        // filter_name is NOT NULL, so an insert without it fails and DBProvider.insert returns
        // null. user_id is a plain integer here, with no foreign key. filters_tags and
        // filters_record_types reference _id, so a filter they still point to cannot be deleted
        // while foreign keys are on.
        database.execSQL("create table "+DBProvider.FILTERS_TABLE+"("
                +BaseColumns._ID+" integer primary key autoincrement, "
                +COLUMN_USER_ID+" integer, "

                +COLUMN_DATE_START+" integer, "

                +COLUMN_DATE_END+" integer, "
                +COLUMN_TIME_START+" integer, "
                +COLUMN_TIME_END+" integer, "

                +COLUMN_NAME+" text not null, "
                +COLUMN_LAST_DAYS+" integer, "

                +COLUMN_LAST_DAYS_TOGGLE +" integer, "
                +COLUMN_DATE_START_TOGGLE +" integer, "
                +COLUMN_DATE_END_TOGGLE +" integer, "
                +COLUMN_TIME_END_TOGGLE +" integer, "
                +COLUMN_TAGS_TOGGLE +" integer, "
                +COLUMN_TAGS_AND_OR_TOGGLE +" integer, "

                +COLUMN_RECORD_TYPES_TOGGLE +" integer, "
                +COLUMN_UNTAGGED_TOGGLE +" integer, "
                +COLUMN_TIME_START_TOGGLE +" integer);"
        );
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }

}
