package com.ralbelix.workoutlog.data.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Interface class defining methods required to define table schema, support database upgrades etc.
 */
public interface TableSchema {

    /**
     * Called only when the database file is first created.
     */
    void createTable(SQLiteDatabase database);

    /**
     * Called on each version bump, with no version numbers.
     */
    void upgrade(SQLiteDatabase database);

}
