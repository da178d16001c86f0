/*
 * Defines the tags table, with one named tag per row owned by a user id, and publishes its Uri and
 * column list for DBProvider. createTable runs through DatabaseHelper.onCreate, and the empty
 * upgrade does nothing.
 */
package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database table of tags.
 */
public class TagsTable implements TableSchema {

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + DBProvider.AUTHORITY + "/" + DBProvider.TAGS_TABLE);

    private static final String COLUMN_NAME = "tag_name";
    private static final String COLUMN_USER_ID = "user_id";

    public static final String[] COLUMNS = new String[] {BaseColumns._ID,
            COLUMN_NAME,
            COLUMN_USER_ID};

    @Override
    public void createTable(SQLiteDatabase database) {
        // Both user_id and tag_name are NOT NULL. user_id has no foreign key, and names carry no
        // unique constraint, so two tags may share a name. filters_tags and tags_measurement
        // reference this _id.
        database.execSQL("create table "+DBProvider.TAGS_TABLE+"("
                + BaseColumns._ID+" integer primary key autoincrement, "
                + COLUMN_USER_ID + " integer not null, "
                + COLUMN_NAME+" text not null"
                +");");
    }

    @Override
    public void upgrade(SQLiteDatabase database) {

    }
}
