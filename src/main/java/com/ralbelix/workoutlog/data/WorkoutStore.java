/*
 * Persists saved record filters: create, save, delete, list all, and look up by id.
 */
package com.ralbelix.workoutlog.data;

import com.ralbelix.workoutlog.data.model.Exercise;

import java.util.List;

public interface WorkoutStore {

    /**
     * Each criterion comes with its own on flag, and WorkoutFilters checks only the criteria whose
     * flag is true.
     */
    Exercise createFilter(String name, long dateFrom, long dateTo,
                          boolean dateFromOn, boolean dateToOn,
                          long timeFrom, long timeTo,
                          boolean timeFromOn, boolean timeToOn,
                          int lastDays, boolean lastDaysOn,
                          List tags, boolean tagsOn, boolean untaggedOn,
                          List recordTypes, boolean recordTypesOn, boolean tagsMatchAll);

    void saveFilter(Exercise filter);

    void deleteFilter(Exercise filter);

    List getFilters();

    Exercise getFilter(long id);
}
