/*
 * Keeps an in-memory, sorted copy of workout records and mirrors adds, updates and removals into
 * the records and record-tag link tables through the ContentResolver. loadMeasurements fills the
 * cache for one user and attaches tags looked up through TagStore, so TagStore's tag list should
 * be loaded first. Write calls update the provider and then adjust the cached list. An optional
 * filtered list, set from outside, is what getDisplayedMeasurements returns until the next load or
 * delete-all drops it. One instance is shared through MeasurementStoreHolder.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.db.RecordsTable;
import com.ralbelix.workoutlog.data.db.TagsMeasurementTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeasurementStore {

    /**
     * Sorted with Collections.sort after each load, add and update, so callers always see the
     * order that loadMeasurements produces.
     */
    private List<Workout> measurements = new ArrayList<>();
    /**
     * Null means no filter is active, and getDisplayedMeasurements then falls back to
     * measurements.
     */
    private List<Workout> filteredMeasurements;

    /**
     * Package-private so that the shared instance comes from MeasurementStoreHolder.
     */
    MeasurementStore() {
    }

    /**
     * The instance is created when MeasurementStoreHolder is first initialized, which the JVM does
     * on this first access.
     */
    public static MeasurementStore getInstance() {
        return MeasurementStoreHolder.instance;
    }

    public void loadMeasurements(Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null user drops the selection, so records of every user are read; otherwise only rows
        // with that user_id are read.
        Cursor cursor = contentResolver.query(
                RecordsTable.CONTENT_URI,
                RecordsTable.COLUMNS,
                user == null ? null : "user_id = " + user.getId(),
                null,
                null
        );
        // Rows go into a fresh list that replaces the cache only at the end, so the old list stays
        // intact while the cursor is read.
        List<Workout> newMeasurements = new ArrayList<>();
        if (cursor.moveToFirst()) {
            TagStore tagStore = TagStore.getInstance();
            do {
                final Workout measurement = readMeasurement(cursor);
                // Each record costs one extra query for its links, and tag ids are resolved
                // against TagStore's cached tags.
                measurement.setTags(tagStore.getTagsForMeasurement(context, measurement));
                newMeasurements.add(measurement);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // A previous filter refers to the old list, so it is dropped and the full list is
        // displayed again.
        filteredMeasurements = null;
        Collections.sort(newMeasurements);
        measurements = newMeasurements;
    }

    /**
     * Tags are left null here; loadMeasurements fills them in afterwards.
     */
    public static Workout readMeasurement(Cursor cursor) {
        return new Workout(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getLong(cursor.getColumnIndex("user_id")),
                cursor.getLong(cursor.getColumnIndex("type_id")),
                cursor.getDouble(cursor.getColumnIndex("value")),
                cursor.getLong(cursor.getColumnIndex("hour")),
                cursor.getString(cursor.getColumnIndex("description")),
                null
        );
    }

    /**
     * Example: after setFilteredMeasurements with a list of two records this returns those two;
     * after setFilteredMeasurements(null) or a reload it returns the full cache.
     */
    public List<Workout> getDisplayedMeasurements() {
        return filteredMeasurements == null ? measurements : filteredMeasurements;
    }

    /**
     * Tag links of the user's records are deleted before the record rows matching the user's id.
     */
    public void deleteAllForUser(Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        // The subquery finds this user's record ids, so it has to run before the records are
        // deleted or it would match nothing.
        contentResolver.delete(TagsMeasurementTable.CONTENT_URI,
                "measurement_id in (select _id from records where user_id = ?)", new String[]{"" + user.getId()});
        contentResolver.delete(
                RecordsTable.CONTENT_URI,
                "user_id = " + user.getId(),
                null
        );
        measurements.clear();
        filteredMeasurements = null;
    }

    /**
     * Deletes every link row for this workout and returns the row count reported by the resolver.
     */
    private int deleteTagLinks(ContentResolver contentResolver, Workout workout) {
        return contentResolver.delete(TagsMeasurementTable.CONTENT_URI,
                "measurement_id = " + workout.getId(), null);
    }

    /**
     * The new row's id is parsed from the last path segment of the returned uri. Tag links are
     * written only when the record type carries tags. Re-sorting keeps the cache in the same order
     * loadMeasurements produces, and the filtered list is left as it is.
     */
    public Workout addMeasurement(Context context, User currentUser, ExerciseSet exerciseSet, double value,
                                  long hour, String comment, List<BaseTag> tags) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = buildValues(currentUser.getId(), comment, hour, value, exerciseSet.getId());
        Uri uri = contentResolver.insert(RecordsTable.CONTENT_URI, cv);
        Workout workout = new Workout(Long.valueOf(uri.getLastPathSegment()),
                currentUser.getId(), exerciseSet.getId(), value, hour, comment, tags);
        if (exerciseSet.isTagsOn()) {
            for (BaseTag tag : tags) {
                contentResolver.insert(TagsMeasurementTable.CONTENT_URI, buildTagLinkValues(workout, tag));
            }
        }
        measurements.add(workout);
        Collections.sort(measurements);
        return workout;
    }

    /**
     * The time is stored in the hour column.
     */
    private ContentValues buildValues(long userId, String description, long time, double value, long typeId) {
        ContentValues cv = new ContentValues();
        cv.put("description", description);
        cv.put("user_id", userId);
        cv.put("hour", time);
        cv.put("value", value);
        cv.put("type_id", typeId);
        return cv;
    }

    /**
     * One link row pairs a record id with a tag id, so the workout must already carry its database
     * id.
     */
    private ContentValues buildTagLinkValues(Workout workout, BaseTag tag) {
        ContentValues cv = new ContentValues();
        cv.put("measurement_id", workout.getId());
        cv.put("tag_id", tag.getId());
        return cv;
    }

    /**
     * Removal from both lists relies on Workout equality, and the link rows go before the record
     * row, the same order deleteAllForUser uses.
     */
    public void removeMeasurement(Context context, Workout workout) {
        measurements.remove(workout);
        if (filteredMeasurements != null) {
            filteredMeasurements.remove(workout);
        }
        ContentResolver contentResolver = context.getContentResolver();
        deleteTagLinks(contentResolver, workout);
        // The record is addressed by appending its id to the content uri, e.g. an id of 42 gives
        // CONTENT_URI/42.
        contentResolver.delete(Uri.parse(RecordsTable.CONTENT_URI + "/" + workout.getId()), null, null);
    }

    /**
     * Linear scan of the full cache, not the filtered list; returns null when no id matches.
     */
    public Workout findById(long measurementId) {
        for (Workout workout : measurements) {
            if (workout.getId() == measurementId) {
                return workout;
            }
        }
        return null;
    }

    /**
     * A null tag list leaves the stored tag links untouched. A non-null list replaces them
     * all, so an empty list removes every link. The cache is re-sorted after the change.
     */
    public void updateMeasurement(Context context, Workout editedRecord) {
        ContentValues cv = buildUpdateValues(editedRecord);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(
                Uri.parse(RecordsTable.CONTENT_URI + "/" + editedRecord.getId()),
                cv, null, null);

        final List<BaseTag> tags = editedRecord.getTags();
        if (tags != null) {
            context.getContentResolver().delete(TagsMeasurementTable.CONTENT_URI,
                    "measurement_id = " + editedRecord.getId(), null);

            for (BaseTag tag : tags) {
                context.getContentResolver().insert(TagsMeasurementTable.CONTENT_URI, buildTagLinkValues(editedRecord, tag));
            }
        }
        Collections.sort(measurements);
    }

    /**
     * All five record columns are rewritten from the edited object, including its user and type
     * ids.
     */
    private ContentValues buildUpdateValues(Workout editedRecord) {
        return buildValues(editedRecord.getUserId(), editedRecord.getComment(),
                editedRecord.getTimestamp(), editedRecord.getValue(), editedRecord.getTypeId());
    }

    /**
     * Only the in-memory tag lists change here; link rows are deleted by TagStore.removeTag. Each
     * cached workout needs a non-null tag list.
     */
    public void removeTag(BaseTag tag) {
        for (Workout workout : measurements) {
            workout.getTags().remove(tag);
        }
    }

    /**
     * Returns the live cached list, so changes made by a caller act on the store directly.
     */
    public List<Workout> getMeasurements() {
        return measurements;
    }

    /**
     * The list is kept by reference, and passing null clears the filter.
     */
    public void setFilteredMeasurements(List<Workout> filteredMeasurements) {
        this.filteredMeasurements = filteredMeasurements;
    }

    public void removeByType(Context context, ExerciseSet exerciseSet) {
        // Matches are collected first because removeMeasurement removes from measurements, and
        // removing while iterating it would throw ConcurrentModificationException.
        List<Workout> toRemove = new ArrayList<>();
        for (Workout workout : measurements) {
            if (workout.getTypeId() == exerciseSet.getId()) {
                toRemove.add(workout);
            }
        }
        for (Workout r : toRemove) {
            removeMeasurement(context, r);
        }
    }

}
