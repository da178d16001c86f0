/*
 * Keeps filter objects in memory and mirrors changes into three content-provider tables: filter
 * rows, filter-tag links and filter-record-type links. loadFilters reads the filter rows first and
 * then, for each filter, turns its link rows into tag and record-type objects through DataManager.
 * When adding, the filter row is written before its links, because link rows need the filter's new
 * id. When deleting, links go before the filter row. getFilters hands out the same list that the
 * add, delete and removal methods change in place.
 */
package com.ralbelix.workoutlog.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.WorkoutFilters;
import com.ralbelix.workoutlog.data.db.FiltersRecordTypesTable;
import com.ralbelix.workoutlog.data.db.FiltersTable;
import com.ralbelix.workoutlog.data.db.FiltersTagsTable;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory cache of filters, backed by three tables: filters, filter-tag links and
 * filter-record-type links.
 */
public class FilterManager {
    /**
     * Cached filters; loadFilters swaps in a new list, and other methods add to or remove from it
     * in place.
     */
    private List filters = new ArrayList();

    // Inhibit explicit object creation
    FilterManager(){};

    /**
     * Returns the single instance kept in FilterManagerHolder.
     */
    public static FilterManager getInstance() {
        return FilterManagerHolder.instance;
    }

    /**
     * Rebuilds the cache for one user. The old list is emptied before it is replaced, so a list
     * obtained earlier from getFilters ends up empty rather than holding the previous filters.
     */
    public void loadFilters(Context context, User user) {
        filters.clear();
        filters = queryFilters(context, user);
        // Each filter needs two extra queries, one for tags and one for record types, so three
        // filters cost 1 + 2 × 3 = 7 queries in all.
        for (Exercise filter : (List<Exercise>)filters) {
            loadTags(context, filter);
            loadRecordTypes(context, filter);
        }
    }

    /**
     * Reads filter rows into new Exercise objects without their tag or record-type lists. A null
     * user leaves the selection empty, so the filters of every user come back.
     */
    private List queryFilters(Context context, User user) {
        List loadedFilters = new ArrayList();
        Cursor cursor = context.getContentResolver().query(FiltersTable.CONTENT_URI, FiltersTable.COLUMNS,
                user == null ? null : ("user_id = " + user.getId()), null, null);
        // moveToFirst returns false on an empty result, so no rows gives an empty list.
        if (cursor.moveToFirst())
            do {
                loadedFilters.add(readFilter(cursor));
            } while (cursor.moveToNext());
        cursor.close();
        return loadedFilters;
    }

    private void loadRecordTypes(Context context, Exercise filter) {
        Cursor cursor = context.getContentResolver().query(FiltersRecordTypesTable.CONTENT_URI,
                FiltersRecordTypesTable.COLUMNS, "filter_id = " + filter.getId(),
                null, null);
        // With no link rows, setRecordTypes is not called and the filter keeps its default list, which
        // may be null; later readers check for null.
        if (cursor.moveToFirst()) {
            List recordTypes = new ArrayList();
            do {
                // Each link row's record type id is resolved through DataManager, and the
                // resulting list keeps the row order of the query.
                recordTypes.add(DataManager.getInstance().getRecordType(
                        cursor.getLong(cursor.getColumnIndex("record_type_id"))));
            } while (cursor.moveToNext());
            filter.setRecordTypes(recordTypes);
        }
        cursor.close();
    }

    /**
     * Follows the same pattern as loadRecordTypes, but for tag links: a filter with no link rows
     * keeps the tag list it was built with.
     */
    private void loadTags(Context context, Exercise filter) {
        Cursor cursor = context.getContentResolver().query(FiltersTagsTable.CONTENT_URI,
                FiltersTagsTable.COLUMNS, "filter_id = " + filter.getId(),
                null, null);
        if (cursor.moveToFirst()) {
            List tags = new ArrayList();
            do {
                tags.add(DataManager.getInstance().getTag(
                        cursor.getLong(cursor.getColumnIndex("tag_id"))));
            } while (cursor.moveToNext());
            filter.setTags(tags);
        }
        cursor.close();
    }

    /**
     * Scans the cache only, not the database, and returns the first filter whose id matches, or
     * null if none does.
     */
    public Exercise findById(long filterId) {
        Exercise result = null;
        for (Exercise filter : (List<Exercise>)filters) {
            if (filter.getId() == filterId) {
                result = filter;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the live cached list, not a copy, so changes made through it act on this manager's
     * state.
     */
    public List getFilters() {
        return filters;
    }

    /**
     * Inserts the filter row, builds the in-memory filter with the id the provider returned,
     * writes its link rows and adds it to the cache. The tags and recordTypes lists are attached
     * as given, so passing null for either writes no links and leaves that list null on the
     * filter.
     */
    public Exercise addFilter(Context context, User user, String name, long dateFrom, long dateTo,
                              boolean dateFromToggle, boolean dateToToggle, long timeFrom, long timeTo,
                              boolean timeFromToggle, boolean timeToToggle, int lastXDays,
                              boolean lastXDaysToggle, List tags, boolean tagsToggle,
                              boolean untaggedToggle, List recordTypes,
                              boolean recordTypesToggle, boolean andOrTagsToggle) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildValues(name, dateFrom, dateTo, dateFromToggle, dateToToggle,
                timeFrom, timeTo, timeFromToggle, timeToToggle, lastXDays,
                lastXDaysToggle, user.getId(), tagsToggle, untaggedToggle, andOrTagsToggle, recordTypesToggle);
        Uri uri = resolver.insert(FiltersTable.CONTENT_URI, values);

        // The id is parsed from the last path segment of the returned URI; a URI ending in /42
        // gives id 42, which every link row below is keyed on.
        Exercise filter = new Exercise(Long.valueOf(uri.getLastPathSegment()), user.getId(), dateFrom, dateTo,
                dateFromToggle, dateToToggle, timeFrom, timeTo, timeFromToggle, timeToToggle,
                lastXDays, lastXDaysToggle, tagsToggle, untaggedToggle, recordTypesToggle, andOrTagsToggle, name);
        filter.setTags(tags);
        filter.setRecordTypes(recordTypes);
        insertTags(filter, resolver);
        insertRecordTypes(filter, resolver);
        this.filters.add(filter);
        return filter;
    }

    /**
     * Writes the filter's own columns, then replaces its links wholesale: every tag and
     * record-type link row for this id is deleted and rebuilt from the object's current lists. The
     * cache list itself is not touched here.
     */
    public void updateFilter(Context context, Exercise filter) {
        ContentValues values = buildValues(filter);
        ContentResolver resolver = context.getContentResolver();
        resolver.update(Uri.parse(FiltersTable.CONTENT_URI + "/" + filter.getId()), values, null, null);
        // Deleting before inserting keeps links from doubling up; inserting alone would add a
        // second row for each link that did not change.
        resolver.delete(FiltersTagsTable.CONTENT_URI, "filter_id = " + filter.getId(), null);
        resolver.delete(FiltersRecordTypesTable.CONTENT_URI, "filter_id = " + filter.getId(), null);
        insertTags(filter, resolver);
        insertRecordTypes(filter, resolver);
    }

    private void insertRecordTypes(Exercise filter, ContentResolver resolver) {
        List recordTypes = filter.getRecordTypes();
        // A null record type list writes no link rows.
        if (recordTypes != null)
            for (ExerciseSet recordType : (List<ExerciseSet>)recordTypes) {
                ContentValues values = new ContentValues();
                values.put("filter_id", filter.getId());
                values.put("record_type_id", recordType.getId());
                resolver.insert(FiltersRecordTypesTable.CONTENT_URI, values);
            }
    }

    /**
     * Writes one link row per tag, in list order; a null tag list writes none.
     */
    private void insertTags(Exercise filter, ContentResolver resolver) {
        if (filter.getTags() != null)
            for (BaseTag tag : (List<BaseTag>)filter.getTags()) {
                ContentValues values = new ContentValues();
                values.put("filter_id", filter.getId());
                values.put("tag_id", tag.getId());
                resolver.insert(FiltersTagsTable.CONTENT_URI, values);
            }
    }

    /**
     * Unpacks an existing filter into column values, passing its fields in the full buildValues
     * argument order.
     */
    private ContentValues buildValues(Exercise filter) {
        return buildValues(filter.getName(), filter.getDateFrom(), filter.getDateTo(),
                filter.isDateFromOn(), filter.isDateToOn(), filter.getTimeFrom(), filter.getTimeTo(),
                filter.isTimeFromOn(), filter.isTimeToOn(), filter.getLastDays(), filter.isLastDaysOn(),
                filter.getUserId(), filter.isTagsOn(), filter.isUntaggedOn(), filter.isTagsMatchAll(), filter.isRecordTypesOn());
    }

    /**
     * Maps filter fields to column names. Most toggles go through toInteger, and readFilter reads
     * each toggle back with getInt and toBoolean.
     */
    private ContentValues buildValues(String name, long dateFrom, long dateTo,
                                      boolean dateFromToggle, boolean dateToToggle,
                                      long timeFrom, long timeTo,
                                      boolean timeFromToggle, boolean timeToToggle,
                                      int lastXDays, boolean lastXDaysToggle,
                                      long userId, boolean tagsToggle,
                                      boolean untaggedToggle, boolean andOrTagsToggle, boolean recordTypesToggle) {
        ContentValues values = new ContentValues();
        values.put("filter_name", name);
        values.put("filter_date_start", dateFrom);
        values.put("filter_date_end", dateTo);
        values.put("filter_date_start_toggle", toInteger(dateFromToggle));
        values.put("filter_date_end_toggle", toInteger(dateToToggle));
        values.put("filter_time_end", timeTo);
        values.put("filter_time_start", timeFrom);
        values.put("filter_time_start_toggle", toInteger(timeFromToggle));
        values.put("filter_time_end_toggle", toInteger(timeToToggle));
        values.put("filter_last_days", lastXDays);
        values.put("filter_last_days_toggle", toInteger(lastXDaysToggle));
        values.put("user_id", userId);

        values.put("filter_tags_toggle", tagsToggle);
        values.put("filter_untagged_toggle", untaggedToggle);
        values.put("filter_tags_and_or_toggle", toInteger(andOrTagsToggle));
        values.put("filter_record_types_toggle", toInteger(recordTypesToggle));
        return values;
    }

    /**
     * Builds a filter from the cursor's current row by looking up columns by name and turning the
     * integer flags back into booleans. Tags and record types are not read here; loadTags and
     * loadRecordTypes attach them afterwards.
     */
    private Exercise readFilter(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long dateTo = cursor.getLong(cursor.getColumnIndex("filter_date_end"));
        long dateFrom = cursor.getLong(cursor.getColumnIndex("filter_date_start"));
        String name = cursor.getString(cursor.getColumnIndex("filter_name"));
        long timeTo = cursor.getLong(cursor.getColumnIndex("filter_time_end"));
        long timeFrom = cursor.getLong(cursor.getColumnIndex("filter_time_start"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int timeFromToggle = cursor.getInt(cursor.getColumnIndex("filter_time_start_toggle"));
        int timeToToggle = cursor.getInt(cursor.getColumnIndex("filter_time_end_toggle"));
        int dateFromToggle = cursor.getInt(cursor.getColumnIndex("filter_date_start_toggle"));
        int dateToToggle = cursor.getInt(cursor.getColumnIndex("filter_date_end_toggle"));
        int lastXDays = cursor.getInt(cursor.getColumnIndex("filter_last_days"));
        int lastXDaysToggle = cursor.getInt(cursor.getColumnIndex("filter_last_days_toggle"));
        int tagsToggle = cursor.getInt(cursor.getColumnIndex("filter_tags_toggle"));
        int untaggedToggle = cursor.getInt(cursor.getColumnIndex("filter_untagged_toggle"));
        int andOrTagsToggle = cursor.getInt(cursor.getColumnIndex("filter_tags_and_or_toggle"));
        int recordTypesToggle= cursor.getInt(cursor.getColumnIndex("filter_record_types_toggle"));

        return new Exercise(id, userId, dateFrom, dateTo, toBoolean(dateFromToggle), toBoolean(dateToToggle),
                timeFrom, timeTo, toBoolean(timeFromToggle), toBoolean(timeToToggle),
                lastXDays, toBoolean(lastXDaysToggle), toBoolean(tagsToggle), toBoolean(untaggedToggle),
                toBoolean(recordTypesToggle), toBoolean(andOrTagsToggle), name);
    }

    private boolean toBoolean(int integer) {
        return ViewUtils.positiveToBoolean(integer);
    }

    private int toInteger(boolean booleanValue) {
        return ViewUtils.booleanToInteger(booleanValue);
    }

    /**
     * Deletes the filter's link rows, then its own row, then removes it from the cache. Removal
     * from the cache uses Exercise equality, so an object not in the cache leaves the list
     * unchanged, although its rows are still deleted.
     */
    public void deleteFilter(Context context, Exercise filter) {
        ContentResolver resolver = context.getContentResolver();
        deleteFilterRows(filter.getId(), resolver);
        filters.remove(filter);
    }

    /**
     * Works from a fresh query instead of the cache, so a user whose filters are not loaded still
     * has them removed. Link rows are deleted per filter, then all of the user's filter rows go in
     * one delete.
     */
    public void deleteAllForUser(Context context, User user) {
        List<Long> ids = new ArrayList<Long>();
        List<Exercise> filters = queryFilters(context, user);
        if (filters.size() > 0) {
            ContentResolver resolver = context.getContentResolver();
            for (Exercise filter : filters) {
                resolver.delete(FiltersTagsTable.CONTENT_URI, "filter_id=?", new String[] {Long.valueOf(filter.getId()).toString()});
                resolver.delete(FiltersRecordTypesTable.CONTENT_URI, "filter_id=?", new String[] {Long.valueOf(filter.getId()).toString()});
            }
            resolver.delete(FiltersTable.CONTENT_URI, "user_id=?", new String[] {Long.valueOf(user.getId()).toString()});
        }
        // If current user -> clear cached data
        if (DataManager.getInstance().getCurrentProfile().equals(user))
            this.filters.clear();
    }

    /**
     * Removes all rows for specific filter.
     * @param filterId  filter ID
     * @param resolver  content resolver for modifying DB
     */
    private void deleteFilterRows(long filterId, ContentResolver resolver) {
        resolver.delete(FiltersTagsTable.CONTENT_URI, "filter_id=?",
                new String[] {Long.valueOf(filterId).toString()});
        resolver.delete(FiltersRecordTypesTable.CONTENT_URI, "filter_id=?",
                new String[] {Long.valueOf(filterId).toString()});
        // The filter row is deleted last, through its item URI, after both kinds of link rows for
        // this id are gone.
        resolver.delete(Uri.parse(FiltersTable.CONTENT_URI + "/" + filterId), null, null);
    }

    /**
     * Finds the filters that link this record type and drops the link from each, in the database
     * and in the cached objects, so those no longer name the removed type.
     */
    public void removeRecordType(Context context, ExerciseSet type, User user) {
        ContentResolver resolver = context.getContentResolver();

        // Collects the ids of every filter linked to this type, whichever user owns it.
        Cursor cursor = resolver.query(FiltersRecordTypesTable.CONTENT_URI,
            FiltersRecordTypesTable.COLUMNS, "record_type_id=?",
                new String[]{Long.valueOf(type.getId()).toString()}, null);

        List<Long> filterIds = new ArrayList<Long>();
        if (cursor.moveToFirst()) {
            do {
                long filterId = cursor.getLong(cursor.getColumnIndex("filter_id"));
                filterIds.add(filterId);
            } while (cursor.moveToNext());
        }
        cursor.close();


        List<Exercise> filters = new ArrayList<Exercise>();
        // For each linked id, runs a fresh query of the user's filters and keeps the matching
        // ones, so k linked ids cost k queries. These fresh objects get no tag or record-type
        // lists from queryFilters.
        for (long id : filterIds) {
            List<Exercise> tmpFilters = queryFilters(context, user);
            for (Exercise filter : tmpFilters)
                if (filter.getId() == id)
                    filters.add(filter);
        }
        // Cached filters with a linked id are added as well, so their in-memory record-type lists
        // also lose the type.
        for (Exercise filter : (List<Exercise>) this.filters)
            if (filterIds.contains(filter.getId()))
                filters.add(filter);

        // A filter can appear twice, once as a fresh copy and once from the cache; after the first
        // delete, later calls find no rows left.
        for (Exercise filter : filters)
            removeRecordTypeLink(resolver, filter, type);
    }

    /**
     * Removes the type from the filter's list if it has one. It then deletes every link row for
     * this type, not only this filter's, so the first call clears the database side for all
     * filters.
     */
    private void removeRecordTypeLink(ContentResolver resolver, Exercise filter, ExerciseSet type) {
        List recordTypes = filter.getRecordTypes();
        if (recordTypes != null)
            recordTypes.remove(type);
        resolver.delete(FiltersRecordTypesTable.CONTENT_URI, "record_type_id=?",
                new String[]{Long.valueOf(type.getId()).toString()});
    }

    /**
     * WorkoutFilters takes the record list first, so the arguments are swapped here.
     */
    public List filterRecords(List filters, List records, boolean matchAll) {
        return WorkoutFilters.filterRecords(records, filters, matchAll);
    }

    /**
     * Drops the tag from each cached filter's tag list only; filter-tag link rows in the database
     * are not changed here.
     */
    public void removeTag(BaseTag tag) {
        if (filters != null)
            for (Object filter : filters) {
                List tags = ((Exercise)filter).getTags();
                if (tags != null)
                    tags.remove(tag);
            }
    }

}
