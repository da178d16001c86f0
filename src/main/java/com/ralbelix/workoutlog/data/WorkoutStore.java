package com.ralbelix.workoutlog.data;

import com.ralbelix.workoutlog.data.model.Exercise;

import java.util.List;

public interface WorkoutStore {

    /**
     * Each criterion has its own enable flag; tags and sets each also take a match-all flag.
     */
    Exercise createFilter(String name, long rest, long group,
                          boolean restEnable, boolean groupEnable,
                          long duration, long date,
                          boolean durationEnable, boolean dateEnable,
                          int position, boolean positionEnable,
                          List tags, boolean tagsMatchAll, boolean tagsEnable,
                          List sets, boolean setMatchAll_tagUntagged, boolean setsEnable);

    void saveFilter(Exercise filter);

    void deleteFilter(Exercise filter);

    List getFilters();

    /**
     * Looked up by a long key.
     */
    Exercise getFilter(long startTime);
}
