package com.ralbelix.workoutlog.data;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.List;

public interface RecordStore {
    List getAllRecords();

    /**
     * The records that the applied data filter lets through, or all of them without one.
     */
    List getWorkouts();

    List getRecordsOfType(ExerciseSet recordType);

    void saveRecord(Workout record);

    void deleteRecord(Workout workout);

    /**
     * The value is a double, which the XML export writes with Double.toString.
     */
    Workout createRecord(User profile, ExerciseSet recordType, double value, long time,
                         String description, List tags);

    /**
     * Looked up by a long key.
     */
    Workout getRecord(long id);
}
