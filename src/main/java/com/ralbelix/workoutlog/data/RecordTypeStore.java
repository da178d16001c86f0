package com.ralbelix.workoutlog.data;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

public interface RecordTypeStore {

    void updateRecordType(ExerciseSet recordType);

    void deleteRecordType(ExerciseSet recordType);

    /**
     * Min, max, fraction digits and sensitivity are ints; the XML export writes min and max as integers.
     */
    ExerciseSet createRecordType(String name, int color, boolean descriptionOn, boolean tagsOn,
                                 boolean timeOn, ValueInputStyle valueType, int min, int max, int fractionDigits, int sensitivity);
}
