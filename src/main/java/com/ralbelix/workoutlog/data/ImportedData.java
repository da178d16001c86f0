/*
 * Parse result of DataFormat.read: records, record types, and per-record maps to each record's
 * type and tag names. The maps are keyed on Workout objects. WorkoutDataStore's import reads both
 * entries for every record, so a reader must fill them.
 */
package com.ralbelix.workoutlog.data;

import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportedData {
    public final Map<Workout, List<String>> tagNamesByRecord;
    public final Map<Workout, ExerciseSet> recordTypeByRecord;
    public final List<Workout> records;
    public final List<ExerciseSet> recordTypes;
    public ImportedData() {
        this.tagNamesByRecord = new HashMap<Workout, List<String>>();
        this.recordTypeByRecord = new HashMap<Workout, ExerciseSet>();
        this.records = new ArrayList<Workout>();
        this.recordTypes = new ArrayList<ExerciseSet>();
    }

}
