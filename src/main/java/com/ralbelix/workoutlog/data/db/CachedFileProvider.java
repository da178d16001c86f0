/*
 * Content provider that lets other apps read files from this app's cache directory. The URI's last
 * path segment names the file. openFile opens it read-only, and query returns a single row with
 * the file's display name and size in the OpenableColumns layout. Insert, delete, update and type
 * lookups change nothing.
 */
package com.ralbelix.workoutlog.data.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves files of the app cache directory, read-only, as content://AUTHORITY/<file name>.
 */
public class CachedFileProvider extends ContentProvider {

    public static final String AUTHORITY = "com.ralbelix.workoutlog.data.db.cachedfileprovider";

    @Override
    public boolean onCreate() {
        return true;
    }

    private File getFile(Uri uri) {
        return new File(getContext().getCacheDir(), uri.getLastPathSegment());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored and the file is always opened read-only. A missing file
        // raises FileNotFoundException.
        return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = getFile(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // File.length() returns 0 for a missing file, so query still gives one row in that case,
        // with size 0.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
