package com.ralbelix.workoutlog.data;

import android.content.Context;

import com.ralbelix.extras.core.reminder.ReminderRepository;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.tags.TagRepository;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.io.File;
import java.util.List;

/**
 * One interface over the reminder, tag, workout, record-type, record and profile stores.
 */
public interface DataManager2 extends ReminderRepository, TagRepository, WorkoutStore, RecordTypeStore,
        RecordStore, ProfileStore {
    boolean hasDataFile(Context context);

    void setProfile(User profile);

    void importFile(File file);

    void saveRecords(List records, boolean append);

    ExerciseSet getRecordType(long id);

    List getRecordTypes();
}
