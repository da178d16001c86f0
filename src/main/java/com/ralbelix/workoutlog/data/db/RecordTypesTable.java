/*
 * Defines the record_types table, whose rows describe each kind of record: name, colour, owning
 * user, value bounds, fraction digits, sensitivity and toggles. It publishes its Uri and column
 * list for DBProvider. createTable runs through DatabaseHelper.onCreate, and the empty upgrade
 * leaves the table unchanged on a version change.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database table that stores information about Record Types.
 */
public class RecordTypesTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.RECORD_TYPES_TABLE);

    private static final String COLUMN_COLOR = "color";
    private static final String COLUMN_DESCRIPTION_TOGGLE = "description_toggle";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_TAGS_TOGGLE = "tags_toggle";
    private static final String COLUMN_VALUE_MAX = "value_max";
    private static final String COLUMN_VALUE_MIN = "value_min";
    private static final String COLUMN_VALUE_TOGGLE = "value_toggle";
    private static final String COLUMN_TIME_TOGGLE = "time_toggle";
    private static final String COLUMN_SENSITIVITY = "sensitivity";
    /**
     * The column itself is named value_fraction_digits; callers building ContentValues or
     * projections must use that string, since this constant is private.
     */
    private static final String COLUMN_VALUE_FRACTION = "value_fraction_digits";
    private static final String COLUMN_USER_ID = "user_id";

    /**
     * Lists the 12 columns that createTable declares, including _id; checkProjection accepts any
     * of them.
     */
    public static final String[] COLUMNS =  new String[] {COLUMN_COLOR,
            COLUMN_DESCRIPTION_TOGGLE,
            BaseColumns._ID,
            COLUMN_NAME,
            COLUMN_TAGS_TOGGLE,
            COLUMN_USER_ID,
            COLUMN_VALUE_FRACTION,
            COLUMN_VALUE_MAX,
            COLUMN_VALUE_MIN,
            COLUMN_VALUE_TOGGLE,
            COLUMN_TIME_TOGGLE,
            COLUMN_SENSITIVITY};

    @Override
    public void createTable(SQLiteDatabase db) {
        // user_id, value_toggle and name are NOT NULL, so an insert lacking any of them fails and
        // DBProvider.insert returns null. With foreign keys on, user_id must match an existing
        // users _id. records rows reference this _id through type_id, so a type still in use
        // cannot be deleted.
        db.execSQL("create table "+DBProvider.RECORD_TYPES_TABLE+"("
                +BaseColumns._ID+" integer primary key autoincrement, "
                +COLUMN_USER_ID+" integer not null, "
                +COLUMN_DESCRIPTION_TOGGLE + " integer, "
                +COLUMN_TAGS_TOGGLE + " integer, "
                +COLUMN_TIME_TOGGLE + " integer, "
                +COLUMN_VALUE_TOGGLE +" text not null, "
                +COLUMN_VALUE_MIN +" integer, "
                +COLUMN_VALUE_MAX +" integer, "
                +COLUMN_VALUE_FRACTION +" integer, "
                +COLUMN_SENSITIVITY + " integer, "
                +COLUMN_COLOR + " integer, "
                +COLUMN_NAME +" text not null,"
                +" FOREIGN KEY("+ COLUMN_USER_ID +") REFERENCES "
                +DBProvider.USERS_TABLE+"("+BaseColumns._ID+")"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
