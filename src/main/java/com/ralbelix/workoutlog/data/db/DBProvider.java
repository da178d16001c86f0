/*
 * Exposes the app's SQLite tables through a ContentProvider. The static UriMatcher turns each Uri
 * into a code, and query, insert, update and delete switch on that code to pick a table and, for
 * "/#" Uris, a single row. The helper built in onCreate owns the database, and each of these calls
 * asks it for a writable database, whose opening makes DatabaseHelper turn foreign keys on. Writes
 * call notifyChange on the Uri they received, and query registers its cursor on its Uri, so
 * observers of that Uri see the changes. updateWithId and deleteWithId build the single-row where
 * clauses, and checkProjection screens query columns against the table classes' COLUMNS arrays.
 */
package com.ralbelix.workoutlog.data.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

/**
 * This class provides access points to (i.e. Uris) and operation on tables
 * that may be then used by all clients in application.<br>
 * It use a DatabaseHelper class to manage database operations.<br>
 * See Tables classes documentation to learn more about particular Table.<br>
 * Developer note: Remember to add new table to DatabaseHelper and database
 * schema is upgraded!
 */
public class DBProvider extends ContentProvider {

    /**
     * Every matcher route below and every table class's CONTENT_URI is built from this string, so
     * all Uris the provider accepts or returns share it.
     */
    public static final String AUTHORITY = "com.ralbelix.workoutlog.data.db.contentprovider";

    // Database table names
    public static final String FILTERS_TABLE = "filters";
    /**
     * Each name is used twice: as the SQL table name in the table classes' create statements and
     * as the Uri path segment registered in the matcher, so changing one changes both.
     */
    public static final String RECORDS_TABLE = "records";
    public static final String RECORD_TYPES_TABLE = "record_types";
    public static final String TAGS_TABLE = "tags";
    public static final String TAGS_MEASUREMENT_TABLE = "tags_measurement";
    public static final String FILTERS_TAGS_TABLE = "filters_tags";
    public static final String FILTERS_RECORD_TYPES_TABLE = "filters_record_types";
    public static final String REMINDERS_TABLE = "reminders";
    public static final String USERS_TABLE = "users";
    // Used for debugging and logging
    private String tag = DBProvider.class.getName();

    /**
     * Set once in onCreate and shared by query, insert, update and delete, each of which asks it
     * for a writable database rather than keeping one open.
     */
    private SQLiteOpenHelper dbHelper;

    // Used to identify elements of database elements
    private static final int FILTERS = 1;
    /**
     * The values only need to differ from each other and from UriMatcher.NO_MATCH (-1). The *_ID
     * codes are the routes whose Uri ends in a numeric row id.
     */
    private static final int FILTERS_ID = 2;
    private static final int RECORD_TYPES = 3;
    private static final int RECORD_TYPES_ID = 4;
    private static final int RECORDS = 5;
    private static final int RECORDS_ID = 6;
    private static final int REMINDERS = 7;
    private static final int REMINDERS_ID = 8;
    private static final int TAGS_MEASUREMENT = 9;
    private static final int TAGS_MEASUREMENT_ID = 10;
    private static final int TAGS = 11;
    private static final int TAGS_ID = 12;
    private static final int USERS = 13;
    private static final int USERS_ID = 14;
    private static final int FILTERS_TAGS = 16;
    private static final int FILTERS_RECORD_TYPES = 17;
    // used for the UriMatcher
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // A "#" segment matches digits only, so records/42 gives RECORDS_ID, while records/abc
        // gives NO_MATCH and every operation throws IllegalArgumentException. As a result, the id
        // strings that later go into where clauses consist of digits.
        uriMatcher.addURI(AUTHORITY, FILTERS_TABLE, FILTERS);
        uriMatcher.addURI(AUTHORITY, FILTERS_TABLE + "/#", FILTERS_ID);
        // The two filter link tables get only a whole-table route, so their rows are reached with
        // a selection on that route.
        uriMatcher.addURI(AUTHORITY, FILTERS_TAGS_TABLE, FILTERS_TAGS);
        uriMatcher.addURI(AUTHORITY, FILTERS_RECORD_TYPES_TABLE, FILTERS_RECORD_TYPES);
        uriMatcher.addURI(AUTHORITY, RECORD_TYPES_TABLE, RECORD_TYPES);
        uriMatcher.addURI(AUTHORITY, RECORD_TYPES_TABLE + "/#", RECORD_TYPES_ID);
        uriMatcher.addURI(AUTHORITY, RECORDS_TABLE, RECORDS);
        uriMatcher.addURI(AUTHORITY, RECORDS_TABLE + "/#", RECORDS_ID);
        uriMatcher.addURI(AUTHORITY, REMINDERS_TABLE, REMINDERS);
        uriMatcher.addURI(AUTHORITY, REMINDERS_TABLE+"/#", REMINDERS_ID);
        uriMatcher.addURI(AUTHORITY, TAGS_MEASUREMENT_TABLE, TAGS_MEASUREMENT);
        uriMatcher.addURI(AUTHORITY, TAGS_MEASUREMENT_TABLE + "/#", TAGS_MEASUREMENT_ID);
        uriMatcher.addURI(AUTHORITY, TAGS_TABLE, TAGS);
        uriMatcher.addURI(AUTHORITY, TAGS_TABLE + "/#", TAGS_ID);
        uriMatcher.addURI(AUTHORITY, USERS_TABLE, USERS);
        uriMatcher.addURI(AUTHORITY, USERS_TABLE + "/#", USERS_ID);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper. SQLiteOpenHelper opens or creates the database file on the first
        // getWritableDatabase call, which is also when DatabaseHelper.onCreate or onUpgrade runs.
        dbHelper = createDatabaseHelper();
        return true;
    }

    /**
     * Passes one instance of each table class to DatabaseHelper, which creates the tables in this
     * order on a new database. Link tables come before the tables they reference; SQLite accepts
     * this because it checks foreign keys when rows are written, not when a table is created.
     * Every table listed here has an empty upgrade, so raising the database version leaves the
     * schema unchanged. Being protected, the method can be overridden to give the provider another
     * helper.
     */
    protected SQLiteOpenHelper createDatabaseHelper() {
        return new DatabaseHelper(getContext(),
                new FiltersRecordTypesTable(),
                new FiltersTagsTable(),
                new FiltersTable(),
                new RecordsTable(),
                new RemindersTable(),
                new TagsMeasurementTable(),
                new TagsTable(),
                new UsersTable(),
                new RecordTypesTable());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Matching comes first, so an unknown Uri throws before any row is touched. Collection
        // routes delete with the caller's selection as given, and id routes go through
        // deleteWithId.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        int rowsDeleted = 0;
        // Read for every route but used only by the id routes; for a plain records Uri it is just
        // "records".
        String id = uri.getLastPathSegment();

        switch (uriType) {
            case FILTERS:
                // A null selection makes SQLiteDatabase.delete remove every row of the table. With
                // foreign keys on, deleting a filter still referenced from filters_tags or
                // filters_record_types raises an SQLiteConstraintException, which propagates to
                // the caller.
                rowsDeleted = sqlDB.delete(FILTERS_TABLE, selection,
                        selectionArgs);
                break;
            case FILTERS_TAGS:
                rowsDeleted = sqlDB.delete(FILTERS_TAGS_TABLE, selection,
                        selectionArgs);
                break;
            case FILTERS_RECORD_TYPES:
                rowsDeleted = sqlDB.delete(FILTERS_RECORD_TYPES_TABLE, selection,
                        selectionArgs);
                break;
            case FILTERS_ID:
                rowsDeleted = deleteWithId(FILTERS_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            case RECORD_TYPES:
                rowsDeleted = sqlDB.delete(RECORD_TYPES_TABLE, selection, selectionArgs);
                break;
            case RECORD_TYPES_ID:
                rowsDeleted = deleteWithId(RECORD_TYPES_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            case TAGS:
                rowsDeleted = sqlDB.delete(TAGS_TABLE, selection, selectionArgs);
                break;
            case TAGS_ID:
                rowsDeleted = deleteWithId(TAGS_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            case TAGS_MEASUREMENT:
                rowsDeleted = sqlDB.delete(TAGS_MEASUREMENT_TABLE, selection, selectionArgs);
                break;
            case TAGS_MEASUREMENT_ID:
                // tags_measurement rows are addressed by rowid, the same number insert puts in the
                // Uri it returns for that table.
                rowsDeleted = deleteWithId(TAGS_MEASUREMENT_TABLE, "rowid", selection, selectionArgs, sqlDB, id);
                break;
            case REMINDERS:
                rowsDeleted = sqlDB.delete(REMINDERS_TABLE, selection, selectionArgs);
                break;
            case REMINDERS_ID:
                rowsDeleted = deleteWithId(REMINDERS_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            case RECORDS:
                rowsDeleted = sqlDB.delete(RECORDS_TABLE, selection, selectionArgs);
                break;
            case RECORDS_ID:
                rowsDeleted = deleteWithId(RECORDS_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            case USERS:
                rowsDeleted = sqlDB.delete(USERS_TABLE, selection, selectionArgs);
                break;
            case USERS_ID:
                rowsDeleted = deleteWithId(USERS_TABLE, BaseColumns._ID, selection, selectionArgs, sqlDB, id);
                break;
            default:
                // Thrown before notifyChange, so an unknown Uri never notifies observers.
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        // Sent whether or not any row was deleted. Observers of this Uri, such as a cursor from
        // query, are told to reload.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only collection Uris are accepted; an id Uri such as records/5 falls to the default
        // branch and throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        String path;
        Uri baseUri;
        switch (uriType) {
            case FILTERS:
                path = FILTERS_TABLE;
                baseUri = FiltersTable.CONTENT_URI;
                break;
            case FILTERS_TAGS:
                path = FILTERS_TAGS_TABLE;
                baseUri = FiltersTagsTable.CONTENT_URI;
                break;
            case FILTERS_RECORD_TYPES:
                path = FILTERS_RECORD_TYPES_TABLE;
                baseUri = FiltersRecordTypesTable.CONTENT_URI;
                break;
            case RECORD_TYPES:
                path = RECORD_TYPES_TABLE;
                baseUri = RecordTypesTable.CONTENT_URI;
                break;
            case TAGS:
                path = TAGS_TABLE;
                baseUri = TagsTable.CONTENT_URI;
                break;
            case TAGS_MEASUREMENT:
                path = TAGS_MEASUREMENT_TABLE;
                baseUri = TagsMeasurementTable.CONTENT_URI;
                break;
            case REMINDERS:
                path = REMINDERS_TABLE;
                baseUri = RemindersTable.CONTENT_URI;
                break;
            case RECORDS:
                path = RECORDS_TABLE;
                baseUri = RecordsTable.CONTENT_URI;
                break;
            case USERS:
                path = USERS_TABLE;
                baseUri = UsersTable.CONTENT_URI;
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        // Stays -1 only when insertOrThrow threw, since a successful insert returns the new rowid.
        long id = -1;
        // Each insert runs in its own transaction. setTransactionSuccessful is reached only when
        // insertOrThrow returned, so endTransaction rolls back a failed insert.
        sqlDB.beginTransaction();
        try {
            id = sqlDB.insertOrThrow(path, null, values);
            sqlDB.setTransactionSuccessful();
        } catch (SQLException e) {
            // Constraint failures stop here instead of reaching the caller. For example, a second
            // users row with an existing user_name, or a filters row without filter_name, is
            // logged and insert returns null. Exceptions that are not SQLException still
            // propagate.
            Log.e(tag, "Insert failed.", e);
        } finally {
            sqlDB.endTransaction();
        }
        // Observers are notified even when the insert failed and null is returned.
        getContext().getContentResolver().notifyChange(uri, null);
        // Builds the row Uri from the table's CONTENT_URI. A records insert that gets rowid 12
        // returns the records Uri with "/12" appended, which the matcher maps to RECORDS_ID.
        return id == -1 ? null : Uri.parse(baseUri + "/" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Runs before the Uri is matched, so a projection naming an unknown column throws even for
        // a Uri that would match. A null projection skips the check and selects every column.
        checkProjection(projection);
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case FILTERS:
                queryBuilder.setTables(FILTERS_TABLE);
                break;
            case FILTERS_ID:
                queryBuilder.setTables(FILTERS_TABLE);
                // The builder ANDs this with the caller's selection, so a filters/3 query with
                // selection filter_name=? returns at most that one row.
                queryBuilder.appendWhere(BaseColumns._ID+" = " +uri.getLastPathSegment());
                break;
            case FILTERS_TAGS:
                queryBuilder.setTables(FILTERS_TAGS_TABLE);
                break;
            case FILTERS_RECORD_TYPES:
                queryBuilder.setTables(FILTERS_RECORD_TYPES_TABLE);
                break;
            case RECORD_TYPES:
                queryBuilder.setTables(RECORD_TYPES_TABLE);
                break;
            case RECORD_TYPES_ID:
                queryBuilder.setTables(RECORD_TYPES_TABLE);
                queryBuilder.appendWhere(BaseColumns._ID+" = " +uri.getLastPathSegment());
                break;
            case RECORDS:
                queryBuilder.setTables(RECORDS_TABLE);
                break;
            case RECORDS_ID:
                queryBuilder.setTables(RECORDS_TABLE);
                queryBuilder.appendWhere(BaseColumns._ID+" = " +uri.getLastPathSegment());
                break;
            case REMINDERS:
                queryBuilder.setTables(REMINDERS_TABLE);
                break;
            case REMINDERS_ID:
                queryBuilder.setTables(REMINDERS_TABLE);
                queryBuilder.appendWhere(BaseColumns._ID+" = " +uri.getLastPathSegment());
                break;
            case TAGS:
                queryBuilder.setTables(TAGS_TABLE);
                break;
            case TAGS_ID:
                queryBuilder.setTables(TAGS_TABLE);
                queryBuilder.appendWhere(BaseColumns._ID+" = "+uri.getLastPathSegment());
                break;
            case TAGS_MEASUREMENT:
                queryBuilder.setTables(TAGS_MEASUREMENT_TABLE);
                break;
            case TAGS_MEASUREMENT_ID:
                // The table has no _id column; the id that insert returns is its rowid.
                queryBuilder.setTables(TAGS_MEASUREMENT_TABLE);
                queryBuilder.appendWhere("rowid = " +uri.getLastPathSegment());
                break;
            case USERS:
                queryBuilder.setTables(USERS_TABLE);
                break;
            case USERS_ID:
                queryBuilder.setTables(USERS_TABLE);
                queryBuilder.appendWhere(BaseColumns._ID+" = " +uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        // A writable database is requested even for reads. Getting it also triggers
        // DatabaseHelper.onOpen, which turns foreign keys on.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // No grouping or having clause is used. The sort order is passed through, and a null sort
        // order leaves row order to SQLite.
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);

        // Ties the cursor to the requested Uri, so a notifyChange from insert, update or delete on
        // the same Uri tells its observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Matching works as in delete, and an unknown Uri throws before any update.
        // SQLiteDatabase.update throws IllegalArgumentException when values is null or empty.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        int rowsUpdated;
        String id = uri.getLastPathSegment();
        switch (uriType) {
            case FILTERS:
                // A null selection updates every row in the table.
                rowsUpdated = sqlDB.update(FILTERS_TABLE, values, selection,
                        selectionArgs);
                break;
            case FILTERS_TAGS:
                rowsUpdated = sqlDB.update(FILTERS_TAGS_TABLE, values, selection,
                        selectionArgs);
                break;
            case FILTERS_RECORD_TYPES:
                rowsUpdated = sqlDB.update(FILTERS_RECORD_TYPES_TABLE, values, selection,
                        selectionArgs);
                break;
            case FILTERS_ID:
                rowsUpdated = updateWithId(FILTERS_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            case RECORD_TYPES:
                rowsUpdated = sqlDB.update(RECORD_TYPES_TABLE, values, selection,
                        selectionArgs);
                break;
            case RECORD_TYPES_ID:
                rowsUpdated = updateWithId(RECORD_TYPES_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            case REMINDERS:
                rowsUpdated = sqlDB.update(REMINDERS_TABLE, values, selection,
                        selectionArgs);
                break;
            case REMINDERS_ID:
                rowsUpdated = updateWithId(REMINDERS_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            case RECORDS:
                rowsUpdated = sqlDB.update(RECORDS_TABLE, values, selection,
                        selectionArgs);
                break;
            case RECORDS_ID:
                rowsUpdated = updateWithId(RECORDS_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            case TAGS:
                rowsUpdated = sqlDB.update(TAGS_TABLE, values, selection,
                        selectionArgs);
                break;
            case TAGS_ID:
                rowsUpdated = updateWithId(TAGS_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            case TAGS_MEASUREMENT:
                rowsUpdated = sqlDB.update(TAGS_MEASUREMENT_TABLE, values, selection,
                        selectionArgs);
                break;
            case TAGS_MEASUREMENT_ID:
                // Uses rowid because tags_measurement has no _id column.
                rowsUpdated = updateWithId(TAGS_MEASUREMENT_TABLE, "rowid", values, selection, selectionArgs, sqlDB, id);
                break;
            case USERS:
                rowsUpdated = sqlDB.update(USERS_TABLE, values, selection,
                        selectionArgs);
                break;
            case USERS_ID:
                rowsUpdated = updateWithId(USERS_TABLE, BaseColumns._ID, values, selection, selectionArgs, sqlDB, id);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        // Sent even when rowsUpdated is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    /**
     * Restricts an update to one row id and ANDs in an optional caller selection. For example, id
     * "5" and selection "name=?" give "_id=5 AND name=?" with selectionArgs. With an empty
     * selection the args are dropped and null is passed. The selection is parenthesized, so
     * "a=1 OR b=2" becomes "_id=5 AND (a=1 OR b=2)" and stays within the row.
     */
    private int updateWithId(String table, String idColumnName, ContentValues values, String selection, String[] selectionArgs, SQLiteDatabase db, String id){
        int rowsUpdated = 0;
        if (TextUtils.isEmpty(selection)) {
            rowsUpdated = db.update(table,
                    values,
                    idColumnName + "=" + id,
                    null);
        } else {
            rowsUpdated = db.update(table,
                    values,
                    idColumnName + "=" + id
                            + " AND ("
                            + selection + ")",
                    selectionArgs);
        }
        return rowsUpdated;
    }

    /**
     * Builds its where clause exactly as updateWithId does, with the same handling of empty
     * selections and the parenthesized selection.
     */
    private int deleteWithId(String table, String idColumnName, String selection, String[] selectionArgs, SQLiteDatabase db, String id){
        int rowsDeleted = 0;
        if (TextUtils.isEmpty(selection)) {
            rowsDeleted = db.delete(table,
                    idColumnName + "=" + id,
                    null);
        } else {
            rowsDeleted = db.delete(table,
                    idColumnName + "=" + id + " AND (" + selection + ")",
                    selectionArgs);
        }
        return rowsDeleted;
    }

    /**
     * Checks requested columns against the union of every table's COLUMNS, not only the columns of
     * the table the Uri selects, so tag_name passes for a records query. Repeated names in the
     * projection collapse in the set.
     */
    private void checkProjection(String[] projection) {
        if(projection!=null){
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>();
            availableColumns.addAll(Arrays.asList(FiltersTable.COLUMNS));

            availableColumns.addAll(Arrays.asList(FiltersRecordTypesTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(RecordsTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(RemindersTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(TagsMeasurementTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(TagsTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(UsersTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(FiltersTagsTable.COLUMNS));
            availableColumns.addAll(Arrays.asList(RecordTypesTable.COLUMNS));
            // Example: the projection {_id, value} passes, while {_id, weight} throws because
            // weight is in no table's COLUMNS.
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException("Unknown columns in projection");
            }
        }
    }
}
