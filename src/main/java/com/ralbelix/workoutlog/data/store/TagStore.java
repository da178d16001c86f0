/*
 * Caches the named tags of one user and writes tag changes to the tags table. When a tag is
 * deleted, its rows in the record-tag and filter-tag link tables are removed as well.
 * reloadForUser fills the cache, and getTagsForMeasurement and findById resolve tag ids against
 * it, so the cache has to hold the right user's tags before records are loaded. loadForUser reads
 * from the table without touching the cache, which lets removeAllForUser delete the tags of any
 * user. The single instance comes from TagStoreHolder.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.ui.tags.NamedTag;
import com.ralbelix.workoutlog.data.db.FiltersTagsTable;
import com.ralbelix.workoutlog.data.db.TagsMeasurementTable;
import com.ralbelix.workoutlog.data.db.TagsTable;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

public class TagStore {

    private static final String TAG = TagStore.class.getName();

    /**
     * Starts as an empty list in the constructor and is swapped wholesale by setTags, so getTags
     * returns whichever list was set last.
     */
    private List<BaseTag> tags;

    /**
     * Builds a NamedTag from the _id and tag_name columns of the cursor's current row.
     */
    public static BaseTag readTag(Cursor cursor) {
        return new NamedTag(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("tag_name"))
        );
    }

    public static TagStore getInstance() {
        return TagStoreHolder.instance;
    }

    TagStore() {
        setTags(new ArrayList<BaseTag>());
    }

    public BaseTag addTag(Context context, String name, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = buildValues(name, user);
        Uri uri = contentResolver.insert(TagsTable.CONTENT_URI, cv);
        // The id comes from the last path segment of the insert uri, and the new tag is appended
        // to the end of the cache.
        BaseTag namedTag = new NamedTag(Long.valueOf(uri.getLastPathSegment()), name);
        getTags().add(namedTag);
        return namedTag;
    }

    /**
     * Tags are read from the table rather than the cache, so this also works for a user whose tags
     * are not currently loaded.
     */
    public void removeAllForUser(Context context, User user) {
        List<BaseTag> userTags = loadForUser(context, user);
        for (BaseTag tag : userTags) {
            removeTag(context, tag, user);
        }
    }

    /**
     * Link rows in both link tables are deleted before the tag row itself. Workouts cached in
     * MeasurementStore keep the tag in their lists; MeasurementStore.removeTag clears those.
     */
    public void removeTag(Context context, BaseTag tag, User user) {
        List<BaseTag> tags = getTags();
        if (tags != null) {
            tags.remove(tag);
        }
        ContentResolver contentResolver = context.getContentResolver();

        contentResolver.delete(TagsMeasurementTable.CONTENT_URI, "tag_id=?",
                new String[]{ Long.valueOf(tag.getId()).toString() });

        contentResolver.delete(FiltersTagsTable.CONTENT_URI, "tag_id=?",
                new String[]{ Long.valueOf(tag.getId()).toString() } );

        contentResolver.delete(Uri.parse(TagsTable.CONTENT_URI + "/" + tag.getId()), null, null);
    }

    public List<BaseTag> getAllTags() {
        return getTags();
    }

    /**
     * A tag row stores its name and the id of the user who owns it.
     */
    private ContentValues buildValues(String name, User user) {
        ContentValues cv = new ContentValues();
        cv.put("tag_name", name);
        cv.put("user_id", user.getId());
        return cv;
    }

    private ContentValues buildTagValues(BaseTag tag, User user) {
        return buildValues(tag.getName(), user);
    }

    /**
     * Linear scan of the cache; a miss logs a warning and returns null.
     */
    public BaseTag findById(long tagId) {
        for (BaseTag tag : getTags()) {
            if (tag.getId() == tagId) {
                return tag;
            }
        }
        Log.w(TAG, "Could not find tag for id " + tagId);
        return null;
    }

    /**
     * Runs one query on the link table, then resolves each tag id with findById against the cache
     * rather than querying for it, so the cache must already hold the tags of the record's owner.
     */
    public List<BaseTag> getTagsForMeasurement(Context context, Workout workout) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                TagsMeasurementTable.CONTENT_URI,
                TagsMeasurementTable.COLUMNS,
                "measurement_id =?",
                new String[]{Long.valueOf(workout.getId()).toString()},
                null
        );
        List<BaseTag> tags = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                final long tagId = cursor.getLong(cursor.getColumnIndex("tag_id"));
                tags.add(findById(tagId));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tags;
    }

    /**
     * Returns a new list and leaves the cache unchanged; the user id is bound as a selection
     * argument.
     */
    public List<BaseTag> loadForUser(Context context, User user) {
        List<BaseTag> loadedTags = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(TagsTable.CONTENT_URI, TagsTable.COLUMNS,
                "user_id=?", new String[] { Long.valueOf(user.getId()).toString() } , null);
        if (cursor.moveToFirst()) {
            do {
                final BaseTag tag = readTag(cursor);
                loadedTags.add(tag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return loadedTags;
    }

    /**
     * Rewrites name and user_id of the row addressed by the tag id; the cache is not touched here.
     */
    public void updateTag(Context context, BaseTag tag, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = buildTagValues(tag, user);
        contentResolver.update(Uri.parse(TagsTable.CONTENT_URI + "/" + tag.getId()), cv, null, null);
    }

    public List<BaseTag> getTags() {
        return tags;
    }

    /**
     * Replaces the cache with the user's tags read fresh from the table.
     */
    public void reloadForUser(Context context, User user) {
        setTags(loadForUser(context, user));
    }

    public void setTags(List<BaseTag> tags) {
        this.tags = tags;
    }

    /**
     * Exact, case-sensitive match using String.equals; the first match wins, and null means there
     * is none.
     */
    public BaseTag findByName(String name) {
        for (BaseTag tag : tags) {
            if (tag.getName().equals(name)) {
                return tag;
            }
        }
        return null;
    }

}
