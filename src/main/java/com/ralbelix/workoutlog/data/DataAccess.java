/*
 * Joins six store interfaces into one type and adds operations that span them: loading data with a
 * Context, erasing one profile's data, importing a file, applying a filter list with a match-all
 * switch, and reading record types by id or as a list.
 */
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
public interface DataAccess extends ReminderRepository, TagRepository, WorkoutStore, RecordTypeStore,
        RecordStore, ProfileStore {
    boolean loadData(Context context);

    void eraseProfileData(User profile);

    void importFile(File file);

    void applyFilters(List filters, boolean matchAll);

    ExerciseSet getRecordType(long id);

    List getRecordTypes();
}
