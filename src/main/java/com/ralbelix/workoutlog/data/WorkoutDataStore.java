/*
 * Data loads once per instance: loadData reads the user list, then the tags, records, record
 * types, filters and reminders of the current user, and returns false after that. Switching
 * profile and importing a file call loadManagers directly to reload the per-user stores. An import
 * parses the whole file and erases the current profile's records, types, tags and filters. It then
 * recreates the types and tags and adds each record, linked to them by name.
 */
package com.ralbelix.workoutlog.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;
import com.ralbelix.workoutlog.data.store.FilterManager;
import com.ralbelix.workoutlog.data.store.MeasurementStore;
import com.ralbelix.workoutlog.data.store.RecordTypeManager;
import com.ralbelix.workoutlog.data.store.ReminderStore;
import com.ralbelix.workoutlog.data.store.TagStore;
import com.ralbelix.workoutlog.data.store.UserStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage-backed DataAccess that hands each call to a store singleton, using the current profile
 * unless a user is passed in.
 */
public class WorkoutDataStore implements DataAccess{
    public static final String TAG = WorkoutDataStore.class.getName();
    private Context context;
    /**
     * Nothing in this class sets it back to false, so once true, loadData does no further loading.
     */
    private boolean dataLoaded;

    public WorkoutDataStore(Context context) {
        this.context = context;
    }

    @Override
    public BaseTag getTag(String name) {
        return getTag(name, this.getCurrentProfile());
    }

    public BaseTag getTag(String name, User current) {
        // TagStore.addTag serves lookups by name; importTags relies on it to register each
        // imported name for the current profile.
        return TagStore.getInstance().addTag(context, name, current);
    }

    @Override
    public void updateTag(BaseTag tag) {
        TagStore.getInstance().updateTag(context, tag, getCurrentProfile());
    }

    @Override
    public List getTags() {
        return TagStore.getInstance().getAllTags();
    }

    @Override
    public BaseTag getTag(long id) {
        return TagStore.getInstance().findById(id);
    }

    @Override
    public void deleteTag(BaseTag tag) {
        TagStore.getInstance().removeTag(context, tag, getCurrentProfile());

        // After the profile's TagStore entry goes, MeasurementStore and FilterManager are each
        // asked to drop the same tag.
        MeasurementStore.getInstance().removeTag(tag);
        FilterManager.getInstance().removeTag(tag);
    }

    @Override
    public Workout createRecord(User user, ExerciseSet type, double value, long time, String note, List tags) {
        return MeasurementStore.getInstance().addMeasurement(context, user, type, value, time, note, tags);
    }

    @Override
    public void saveRecord(Workout measurement) {
        MeasurementStore.getInstance().updateMeasurement(context, measurement);
    }

    @Override
    public List getAllRecords() {
        // The full record list; getWorkouts below reads MeasurementStore's displayed list instead.
        return MeasurementStore.getInstance().getMeasurements();
    }

    @Override
    public List getWorkouts() {
        return MeasurementStore.getInstance().getDisplayedMeasurements();
    }

    @Override
    public Workout getRecord(long id) {
        return MeasurementStore.getInstance().findById(id);
    }

    @Override
    public void deleteRecord(Workout measurement) {
        MeasurementStore.getInstance().removeMeasurement(context, measurement);
    }

    @Override
    public User getProfileByName(String name) {
        return UserStore.getInstance().createUser(context, name);
    }

    @Override
    public void updateProfile(User user) {
        UserStore.getInstance().updateUser(context, user);
    }

    @Override
    public List getProfiles() {
        return UserStore.getInstance().getUsers();
    }

    @Override
    public void deleteProfile(User user) {
        UserStore.getInstance().deleteUser(context, user);
    }

    @Override
    public boolean loadData(Context context) {
        // Returns false without loading once dataLoaded is true; otherwise it runs loadDatabases,
        // which returns true.
        return dataLoaded ? false : loadDatabases(context);
    }

    public boolean loadDatabases(Context context) {
        Log.d(TAG, "Start loading data");
        try {
            UserStore.getInstance().loadUsers(context);
        }catch (Exception ex){
            UserStore.getInstance().loadUsers(context);
        }
        Log.d(TAG, "Finished loading users list");

        // The per-user stores load for whichever user UserStore marks as current after the user
        // list is read.
        User currentUser = UserStore.getInstance().getCurrentUser();
        loadManagers(context, currentUser);

        return true;
    }

    private void loadManagers(Context context, User user){
        TagStore.getInstance().reloadForUser(context, user);
        Log.d(TAG, "Finished loading tags");
        MeasurementStore.getInstance().loadMeasurements(context, user);
        Log.d(TAG, "Finished loading records");
        RecordTypeManager.getInstance().loadForUser(context, user);
        Log.d(TAG, "Finished loading record types");
        FilterManager.getInstance().loadFilters(context, user);
        Log.d(TAG, "Finished loading filters");
        ReminderStore.getInstance().reloadForUser(context, user);
        Log.d(TAG, "Finished loading reminders");

        // This is set only after all five stores have loaded. If any of them throws, it stays
        // false, so the next loadData call loads everything again.
        dataLoaded = true;
    }

    @Override
    public User getCurrentProfile() {
        return UserStore.getInstance().getCurrentUser();
    }

    @Override
    public void eraseProfileData(User user) {
        // Records, record types, tags and filters of the user are deleted; reminders and the
        // profile itself are left.
        MeasurementStore.getInstance().deleteAllForUser(context, user);
        RecordTypeManager.getInstance().deleteAllForUser(context, user);
        TagStore.getInstance().removeAllForUser(context, user);
        FilterManager.getInstance().deleteAllForUser(context, user);
    }

    @Override
    public void importFile(File file) {
        DataFormat reader;
        // The reader is chosen by the name's ending: "log.csv" and "LOG.CSV" get the CSV reader,
        // while "log.xml", "log.Csv" or "backup" get the XML reader.
        if(file.getName().endsWith("csv") || file.getName().endsWith("CSV")){
            reader = new CsvWorkoutFormat(context);
        }
        else{
            reader = new XmlDataFormat(context);
        }

        try {
            FileInputStream fis = new FileInputStream(file);
            ImportedData data;
            try {
                // The file is fully parsed and closed before anything is erased, so a read error
                // leaves the stored data as it was.
                data = reader.read(fis);
            } finally {
                fis.close();
            }

            // Types and tags are created before records because importRecords finds both by name;
            // the final loadManagers reloads the stores from storage.
            eraseProfileData(getCurrentProfile());
            importRecordTypes(data);
            importTags(data);
            importRecords(data);
            loadManagers(context, getCurrentProfile());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void importRecords(ImportedData data) {
        for (Workout measurement: data.records) {
            ExerciseSet type = data.recordTypeByRecord.get(measurement);
            // The parsed type is swapped for the stored type with the same name, which
            // importRecordTypes created. A record with no entry in recordTypeByRecord throws
            // NullPointerException here.
            type = findRecordType(type.getName());
            List<BaseTag> tags = resolveTags(measurement, data.tagNamesByRecord.get(measurement));
            // Value, time and comment are copied from the parsed record into a new record for the
            // current profile.
            this.createRecord(getCurrentProfile(), type, measurement.getValue(), measurement.getTimestamp(), measurement.getComment(), tags);
        }
    }

    private List<BaseTag> resolveTags(Workout measurement, List<String> tagNames) {
        List<BaseTag> tags = new ArrayList<>();
        // Names resolve in list order; a repeated name is looked up and added again.
        for (String name : tagNames) {
            BaseTag tag = findTag(name);
            tags.add(tag);
        }
        return tags;
    }

    private ExerciseSet findRecordType(String name) {
        return RecordTypeManager.getInstance().findByName(name);
    }

    private BaseTag findTag(String name) {
        return TagStore.getInstance().findByName(name);
    }

    private void importRecordTypes(ImportedData data) {
        for(ExerciseSet t :data.recordTypes) {

            // Only these settings carry over; the type is created under the current profile
            // through createRecordType.
            createRecordType(t.getName(), t.getColor(), t.isDescriptionOn(), t.isTagsOn(), t.isTimeOn(),
                    t.getType(), t.getMin(), t.getMax(), t.getFractionDigits(), t.getSensitivity()
            );
        }
    }

    private void importTags(ImportedData data) {
        // Keeps first-seen order without repeats: records tagged [a, b] and [b, c] give a, b, c.
        List<String> readTagNames = new ArrayList<>();
        for (Workout measurement : data.records) {
            List<String> tagNames = data.tagNamesByRecord.get(measurement);
            for (String tagName : tagNames) {
                if (!readTagNames.contains(tagName)) {
                    readTagNames.add(tagName);
                }
            }
        }
        for (String name : readTagNames) {
            // getTag(name) adds each name through TagStore.addTag for the current profile, before
            // any record needs it.
            this.getTag(name);
        }
    }

    @Override
    public void setCurrentProfile(User user) {
        // The new current user is saved first so loadManagers loads that user's stores; this also
        // sets dataLoaded.
        UserStore.getInstance().setCurrentUser(user, context);
        loadManagers(context, user);
    }

    @Override
    public void saveFilter(Exercise filter) {
        FilterManager.getInstance().updateFilter(context, filter);
    }

    @Override
    public Exercise createFilter(String name, long dateFrom, long dateTo,
                                         boolean dateFromOn, boolean dateToOn,
                                         long timeFrom, long timeTo,
                                         boolean timeFromOn, boolean timeToOn,
                                         int lastDays, boolean lastDaysOn,
                                         List tags,
                                         boolean tagsOn, boolean untaggedOn,
                                         List recordTypes, boolean recordTypesOn,
                                         boolean tagsMatchAll) {
        // The filter belongs to the current profile.
        return FilterManager.getInstance()
                .addFilter(context, getCurrentProfile(), name, dateFrom, dateTo,
                dateFromOn, dateToOn, timeFrom, timeTo, timeFromOn, timeToOn,
                lastDays, lastDaysOn, tags, tagsOn, untaggedOn, recordTypes, recordTypesOn, tagsMatchAll);
    }

    @Override
    public void deleteFilter(Exercise filter) {
        FilterManager.getInstance().deleteFilter(context, filter);
    }

    @Override
    public List getFilters() {
        return FilterManager.getInstance().getFilters();
    }

    @Override
    public Exercise getFilter(long id) {
        return FilterManager.getInstance().findById(id);
    }

    @Override
    public void applyFilters(List filters, boolean matchAll) {
        MeasurementStore measurementStore = MeasurementStore.getInstance();
        List allMeasurements = measurementStore.getMeasurements();
        // Filters run over every record, not the displayed subset.
        List filtered = FilterManager.getInstance()
                .filterRecords(filters, allMeasurements, matchAll);
        // The message shows only when filters exist and filterRecords gives null; Toast needs a
        // thread with a Looper, such as the main thread.
        if(filters.size() != 0 && filtered == null){
            Toast.makeText(context, R.string.no_data_match_filter_criteria_, Toast.LENGTH_LONG)
                    .show();
        }
        // Stored in every case, null included.
        measurementStore.setFilteredMeasurements(filtered);
    }

    @Override
    public void removeReminder(Reminder reminder) {
        ReminderStore.getInstance().removeReminder(context, reminder);
    }

    @Override
    public Reminder addReminder(long time, int dayMask, String text, boolean enabled) {
        // New reminders belong to the current profile.
        return ReminderStore.getInstance().addReminder(context, getCurrentProfile(),
                time, dayMask, text, enabled);
    }

    @Override
    public void updateReminder(Reminder reminder) {
        ReminderStore.getInstance().updateReminder(context, reminder);
    }

    @Override
    public List getReminders() {
         return ReminderStore.getInstance().getReminders();
    }

    @Override
    public Reminder getReminder(long id) {
        return ReminderStore.getInstance().findById(id);
    }

    @Override
    public ExerciseSet createRecordType(String name, int color, boolean descriptionOn,
                                                boolean tagsOn, boolean timeOn,
                                                ValueInputStyle valueType, int min, int max,
                                                int fractionDigits, int sensitivity) {
        return RecordTypeManager.getInstance().createRecordType(context, getCurrentProfile(),
                name, color, descriptionOn, tagsOn, timeOn, valueType, min, max, fractionDigits, sensitivity);
    }

    @Override
    public List getRecordTypes() {
        return RecordTypeManager.getInstance().getRecordTypes();
    }

    @Override
    public ExerciseSet getRecordType(long id) {
        return RecordTypeManager.getInstance().findById(id);
    }

    @Override
    public List getRecordsOfType(ExerciseSet recordType) {
        // Scans the full record list, not the filtered one, matching type ids with ==; the result
        // is a new list, empty when nothing matches.
        List<Workout> allMeasurements = getAllRecords();
        List result = new ArrayList<>();
        for(Workout m : allMeasurements){
            if(m.getTypeId() == recordType.getId())
                result.add(m);
        }
        return result;
    }

    @Override
    public void deleteRecordType(ExerciseSet type) {
        RecordTypeManager.getInstance().deleteRecordType(context, type, getCurrentProfile());
    }

    @Override
    public void updateRecordType(ExerciseSet type) {
        RecordTypeManager.getInstance().updateRecordType(context, type);
    }

}
