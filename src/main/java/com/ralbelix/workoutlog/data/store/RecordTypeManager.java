/*
 * Keeps the loaded user's record types in memory and mirrors changes into the record types table
 * through the content resolver. loadForUser fills the cache. Create and delete change both the
 * table and the cache, while updateRecordType writes only the table. Deleting a type removes its
 * measurements and filter links before its own row. buildValues and readRecordType share the
 * column encoding, so the two must stay in step.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.ArrayList;
import java.util.List;

public class RecordTypeManager {
    private static final String TAG = RecordTypeManager.class.getName();
    /**
     * Cache of record types; loadForUser replaces it, and createRecordType and deleteRecordType
     * change it in place.
     */
    private List recordTypes = new ArrayList();

    public static RecordTypeManager getInstance() {
        return RecordTypeManagerHolder.instance;
    }

    /**
     * Inserts a row and, when the provider returns a URI, caches and returns a type whose id is
     * that URI's last path segment. A null URI is logged, nothing is cached and the method returns
     * null.
     */
    public synchronized ExerciseSet createRecordType(Context context, User user, String name, int color, boolean descriptionOn, boolean tagsOn, boolean timeOn, ValueInputStyle valueType, int min, int max, int fractionDigits, int sensitivity) {
        ContentResolver resolver = context.getContentResolver();
        // buildValues takes the time flag before the description and tags flags.
        ContentValues values = buildValues(user.getId(), name, color, timeOn, descriptionOn, tagsOn, valueType, min, max, fractionDigits, sensitivity);
        Uri uri = resolver.insert(RecordTypesTable.CONTENT_URI, values);
        if (uri == null) {
            Log.e(TAG, "Couldn't create record type!");
            return null;
        }

        ExerciseSet recType = new ExerciseSet(Long.valueOf(uri.getLastPathSegment()), user.getId(), name,
                color, descriptionOn, tagsOn, timeOn, valueType, min, max,
                fractionDigits, sensitivity);
        recordTypes.add(recType);
        return recType;
    }

    /**
     * Populate store with record types for the given user
     */
    public synchronized void loadForUser(Context context, User user) {
        // The old list is emptied before it is replaced, so a list obtained earlier from
        // getRecordTypes ends up empty.
        recordTypes.clear();
        recordTypes = queryRecordTypes(context, user);
    }

    /**
     * user.getId() is called unconditionally, so a null user throws NullPointerException instead
     * of matching all users.
     */
    private List queryRecordTypes(Context context, User user) {
        List recordTypes = new ArrayList();
        Cursor cursor = context.getContentResolver().query(RecordTypesTable.CONTENT_URI,
                RecordTypesTable.COLUMNS, "user_id=?",
                new String[]{Long.valueOf(user.getId()).toString()}, null);
        if (cursor.moveToFirst()) {
            do {
                recordTypes.add(readRecordType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordTypes;
    }

    /**
     * Removes the type's measurements and filter links before the type's own row, then drops it
     * from the cache by equality.
     */
    public synchronized void deleteRecordType(Context context, ExerciseSet recordType, User user) {
        MeasurementStore.getInstance().removeByType(context, recordType);
        FilterManager.getInstance().removeRecordType(context, recordType, user);
        context.getContentResolver().delete(RecordTypesTable.CONTENT_URI,
                "_id=?", new String[]{Long.valueOf(recordType.getId()).toString()});
        recordTypes.remove(recordType);
    }

    /**
     * Rewrites every column from the object's current fields, matching the row by id; the cache
     * list is not touched here.
     */
    public synchronized void updateRecordType(Context context, ExerciseSet recordType) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildValues(recordType.getUserId(), recordType.getName(), recordType.getColor(),
                recordType.isTimeOn(), recordType.isDescriptionOn(), recordType.isTagsOn(),
                recordType.getType(), recordType.getMin(), recordType.getMax(),
                recordType.getFractionDigits(), recordType.getSensitivity());
        resolver.update(RecordTypesTable.CONTENT_URI, values,
                "_id=?",
                new String[]{Long.valueOf(recordType.getId()).toString()});
    }

    /**
     * The booleans come back in the constructor's order: description_toggle, tags_toggle,
     * time_toggle. value_toggle must hold a ValueInputStyle name.
     */
    private static ExerciseSet readRecordType(Cursor cursor) {
        // valueOf throws IllegalArgumentException if value_toggle holds text that is not a
        // ValueInputStyle constant name.
        return new ExerciseSet(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getLong(cursor.getColumnIndex("user_id")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getInt(cursor.getColumnIndex("color")),
                ViewUtils.positiveToBoolean(cursor.getInt(cursor.getColumnIndex("description_toggle"))),
                ViewUtils.positiveToBoolean(cursor.getInt(cursor.getColumnIndex("tags_toggle"))),
                ViewUtils.positiveToBoolean(cursor.getInt(cursor.getColumnIndex("time_toggle"))),
                ValueInputStyle.valueOf(cursor.getString(cursor.getColumnIndex("value_toggle"))),
                cursor.getInt(cursor.getColumnIndex("value_min")),
                cursor.getInt(cursor.getColumnIndex("value_max")),
                cursor.getInt(cursor.getColumnIndex("value_fraction_digits")),
                cursor.getInt(cursor.getColumnIndex("sensitivity")));
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public List getRecordTypes() {
        return recordTypes;
    }

    /**
     * Each flag goes to its own toggle column; readRecordType relies on this mapping.
     */
    private static ContentValues buildValues(long userId, String name, int color,
                                             boolean timeOn, boolean descriptionOn, boolean tagsOn,
                                             ValueInputStyle valueType, double min,
                                             double max, Integer fractionDigits,
                                             int sensitivity) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("name", name);
        values.put("color", color);
        values.put("description_toggle", ViewUtils.booleanToInteger(descriptionOn));
        values.put("tags_toggle", ViewUtils.booleanToInteger(tagsOn));
        values.put("time_toggle", ViewUtils.booleanToInteger(timeOn));
        values.put("value_toggle", valueType.name());
        // min and max arrive as doubles, widened from the int arguments that callers pass, and
        // readRecordType reads them back with getInt.
        values.put("value_min", min);
        values.put("value_max", max);
        values.put("value_fraction_digits", fractionDigits);
        values.put("sensitivity", sensitivity);
        return values;
    }

    /**
     * @return Record type with specified record Id or NULL if record was not found.
     */
    public ExerciseSet findById(long recordTypeId) {
        ExerciseSet result = null;
        // Linear scan of the cache; the first id match is returned.
        for (ExerciseSet recordType : (List<ExerciseSet>)recordTypes)
            if (recordType.getId() == recordTypeId) {
                result = recordType;
                break;
            }
        return result;
    }

    /**
     * @return Record type with specified name or NULL if record was not found.
     */
    public ExerciseSet findByName(String name) {
        ExerciseSet result = null;
        // Matching uses String.equals, so it is exact and case-sensitive; if names repeat, the
        // first type in cache order is returned.
        for (ExerciseSet recordType : (List<ExerciseSet>)recordTypes)
            if (recordType.getName().equals(name)) {
                result = recordType;
                break;
            }
        return result;
    }

    /**
     * Removes all record types for specific user
     */
    public void deleteAllForUser(Context context, User user) {
        // Deletes from a fresh query rather than the cache, so types of a user who is not loaded
        // are removed too. Each type goes through deleteRecordType, which also removes its
        // measurements and filter links.
        for (ExerciseSet recordType : (List<ExerciseSet>)queryRecordTypes(context, user))
            deleteRecordType(context, recordType, user);
    }
}
