package com.ralbelix.workoutlog.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Provides default implementation of SQLiteOpenHelper that uses TableSchema
 * and creates all tables defined through constructor on database creation.<br>
 * It also turn on support for SQL foreign key constraints.<br>
 * See description of TableSchema to learn more about particular tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this makes onUpgrade run on existing databases; onCreate runs only when the database
     * file does not exist yet.
     */
    private static final int DATABASE_VERSION = 20;

    private TableSchema[] tables;

    public DatabaseHelper(Context context, TableSchema... tables) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.tables = tables;
    }

    /**
     * This method turn on support for SQL foreign key constraints.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite keeps foreign keys off on each new connection by default, so enforcement is
        // switched on at every open; read-only connections skip it.
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for(TableSchema table : tables){
            table.createTable(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every table's upgrade runs on any version change; oldVersion and newVersion are not
        // passed on.
        for(TableSchema table : tables){
            table.upgrade(database);
        }
    }
}
