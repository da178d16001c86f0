package com.ralbelix.workoutlog.data;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

public interface RecordTypeStore {

    void updateRecordType(ExerciseSet recordType);

    void deleteRecordType(ExerciseSet recordType);

    /**
     * Min, max, step and precision are ints; the XML export writes min and max as integers.
     */
    ExerciseSet createRecordType(String name, int valueMode, boolean isFailedEnable, boolean isWarmupEnable,
                                 boolean isCompletedEnable, ValueInputStyle swatch, int min, int max, int step, int precision);
}
