/*
 * Every call goes to the backend set by setDataAccess, so that must run before any other method,
 * as the field starts null. A change notification is sent only after the backend call returns; if
 * the backend throws, listeners hear nothing. Listeners run synchronously on the caller's thread.
 * The one instance lives in DataManagerHolder.
 */
package com.ralbelix.workoutlog.data;

import android.content.Context;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton front for a DataAccess backend. It forwards each call and then tells listeners what
 * kind of data changed. Plain reads send no notification.
 */
public class DataManager implements DataAccess {
    private static final String TAG = DataManager.class.getName();
    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyListeners is iterating;
     * the loop sees the list as it was when it began.
     */
    private CopyOnWriteArrayList<DataChangeListener> listeners = new CopyOnWriteArrayList<>();
    private DataAccess dataAccess;

    /**
     * Package-private; DataManagerHolder creates the one instance.
     */
    DataManager(){}

    public static DataManager getInstance(){
        // The holder's static field is initialized when that class is first used, which the JVM
        // does once and thread-safely.
        return DataManagerHolder.instance;
    }

    public void setDataAccess (DataAccess dataAccess) {
        this.dataAccess = dataAccess;
    }

    /**
     * Returns the backend itself, typed as RecordStore; calls made through it skip listener
     * notification.
     */
    public RecordStore getDataStore(){
        return dataAccess;
    }

    @Override
    public BaseTag getTag(String name) {
        // Notifies TAG although it returns a tag, unlike getTag(long); the storage backend sends
        // this lookup to TagStore.addTag.
        BaseTag result = dataAccess.getTag(name);
        notifyListeners(DataChangeType.TAG);
        return result;
    }

    @Override
    public void updateTag(BaseTag tag) {
        dataAccess.updateTag(tag);
        notifyListeners(DataChangeType.TAG);
    }

    @Override
    public List<BaseTag> getTags() {
        return dataAccess.getTags();
    }

    @Override
    public BaseTag getTag(long id) {
        return dataAccess.getTag(id);
    }

    @Override
    public void deleteTag(BaseTag tag) {
        dataAccess.deleteTag(tag);
        notifyListeners(DataChangeType.TAG);
    }

    @Override
    public Workout createRecord(User user, ExerciseSet type, double value, long time, String note, List tags) {
        // The user argument is not forwarded: the record is created for getCurrentProfile().
        Workout result = dataAccess.createRecord(getCurrentProfile(), type, value, time, note, tags);
        notifyListeners(DataChangeType.RECORD);
        return result;
    }

    @Override
    public void saveRecord(Workout measurement) {
        dataAccess.saveRecord(measurement);
        notifyListeners(DataChangeType.RECORD);
    }

    @Override
    public List getAllRecords() {
        return dataAccess.getAllRecords();
    }

    @Override
    public List getWorkouts() {
        return dataAccess.getWorkouts();
    }

    @Override
    public Workout getRecord(long id) {
        return dataAccess.getRecord(id);
    }

    @Override
    public void deleteRecord(Workout measurement) {
        dataAccess.deleteRecord(measurement);
        notifyListeners(DataChangeType.RECORD);
    }

    @Override
    public User getProfileByName(String name) {
        // Notifies USER on a lookup because the storage backend serves it through
        // UserStore.createUser.
        User result = dataAccess.getProfileByName(name);
        notifyListeners(DataChangeType.USER);
        return result;
    }

    @Override
    public void updateProfile(User user) {
        dataAccess.updateProfile(user);
        notifyListeners(DataChangeType.USER);
    }

    @Override
    public List getProfiles() {
        return dataAccess.getProfiles();

    }

    @Override
    public void deleteProfile(User user) {
        dataAccess.deleteProfile(user);
        notifyListeners(DataChangeType.USER);
    }

    /**
     * Listeners are called in registration order; one that throws stops the rest, and the
     * exception reaches the caller of the data method, whose backend change has already happened.
     */
    public void notifyListeners(DataChangeType type){
        for(DataChangeListener listener : listeners){
            listener.onDataChanged(type);
        }
    }

    public void addListener(DataChangeListener listener ){
       // addIfAbsent compares with equals, so registering the same listener twice still gives one
       // call per change.
       listeners.addIfAbsent(listener);
    }

    public void removeListener (DataChangeListener listener){
        listeners.remove(listener);
    }


    @Override
    public boolean loadData(Context context) {
        boolean result = false;
        // GENARAL goes out only when the backend reports it loaded; WorkoutDataStore returns false
        // once loaded, so later calls stay silent.
        if(dataAccess.loadData(context)) {
            result = true;
            notifyListeners(DataChangeType.GENARAL);
        }
        return result;
    }

    @Override
    public User getCurrentProfile() {
        return dataAccess.getCurrentProfile();
    }

    @Override
    public void setCurrentProfile(User user) {
        // Only USER is sent, though WorkoutDataStore also reloads tags, records, types, filters
        // and reminders for the new profile here.
        dataAccess.setCurrentProfile(user);
        notifyListeners(DataChangeType.USER);
    }

    @Override
    public void eraseProfileData(User user) {
        dataAccess.eraseProfileData(user);
        // GENARAL is used because the backend's eraseProfileData touches records, types, tags and
        // filters all at once.
        notifyListeners(DataChangeType.GENARAL);
    }

    @Override
    public void importFile(File file) {
        // GENARAL is sent whether or not the import worked, since WorkoutDataStore catches and
        // prints its own import errors.
        dataAccess.importFile(file);
        notifyListeners(DataChangeType.GENARAL);
    }

    @Override
    public void saveFilter(Exercise filter) {
        dataAccess.saveFilter(filter);
        notifyListeners(DataChangeType.FILTER);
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
        // Notifies FILTER after creation; the storage backend stores the filter under the current
        // profile.
        Exercise result = dataAccess.createFilter(
                name, dateFrom, dateTo, dateFromOn, dateToOn, timeFrom, timeTo,
                timeFromOn, timeToOn, lastDays, lastDaysOn, tags,
                tagsOn, untaggedOn, recordTypes, recordTypesOn, tagsMatchAll);
        notifyListeners(DataChangeType.FILTER);
        return result;
    }

    @Override
    public void deleteFilter(Exercise filter) {
        dataAccess.deleteFilter(filter);
        notifyListeners(DataChangeType.FILTER);
    }

    @Override
    public List getFilters() {
        return dataAccess.getFilters();
    }

    @Override
    public Exercise getFilter(long id) {
        return dataAccess.getFilter(id);
    }

    @Override
    public void applyFilters(List filters, boolean matchAll) {
        dataAccess.applyFilters(filters, matchAll);
        // GENARAL, since filtering replaces the list of shown records rather than changing any
        // stored item.
        notifyListeners(DataChangeType.GENARAL);
    }

    @Override
    public void removeReminder(Reminder reminder) {
        dataAccess.removeReminder(reminder);
        notifyListeners(DataChangeType.REMINDER);
    }

    @Override
    public Reminder addReminder(long time, int dayMask, String text, boolean enabled) {
        Reminder result = dataAccess.addReminder(time, dayMask, text, enabled);
        notifyListeners(DataChangeType.REMINDER);
        return result;
    }

    @Override
    public void updateReminder(Reminder reminder) {
        dataAccess.updateReminder(reminder);
        notifyListeners(DataChangeType.REMINDER);
    }

    @Override
    public List getReminders() {
        return dataAccess.getReminders();
    }

    @Override
    public Reminder getReminder(long id) {
        return dataAccess.getReminder(id);
    }

    @Override
    public ExerciseSet createRecordType(String name, int color, boolean descriptionOn,
                                                boolean tagsOn, boolean timeOn,
                                                ValueInputStyle valueType, int min, int max,
                                                int fractionDigits, int sensitivity) {
        // Notifies RECORD_TYPE once the backend has created the type for the current profile.
        ExerciseSet result = dataAccess.createRecordType(
                name, color, descriptionOn, tagsOn, timeOn, valueType, min, max, fractionDigits, sensitivity);
        notifyListeners(DataChangeType.RECORD_TYPE);
        return result;
    }

    @Override
    public List getRecordTypes() {
        return dataAccess.getRecordTypes();
    }

    @Override
    public ExerciseSet getRecordType(long id) {
        return dataAccess.getRecordType(id);
    }

    @Override
    public List getRecordsOfType(ExerciseSet recordType) {
        return dataAccess.getRecordsOfType(recordType);
    }

    @Override
    public void deleteRecordType(ExerciseSet type) {
        dataAccess.deleteRecordType(type);
        notifyListeners(DataChangeType.RECORD_TYPE);
    }

    @Override
    public void updateRecordType(ExerciseSet type) {
        dataAccess.updateRecordType(type);
        notifyListeners(DataChangeType.RECORD_TYPE);
    }

}
