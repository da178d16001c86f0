/*
 * Selects workouts that pass saved filters. matches tests one workout against one filter, checking
 * each enabled criterion in turn and rejecting at the first failure: time of day, date range, last
 * days, tags, then record types. filterRecords applies a list of filters with all-or-any logic and
 * collects the records that pass. The copy helpers move the filter's date or time of day onto the
 * record's own timestamp, so each bound compares only that part.
 */
package com.ralbelix.workoutlog.data;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

public class WorkoutFilters {
    private static final String TAG = WorkoutFilters.class.getName();
    // matchAll: every filter has to match; otherwise a single matching filter is enough
    public static List filterRecords(List records, List filters, boolean matchAll){
        // A null input gives null, and a list with no matches also gives null rather than an empty
        // list.
        if(records == null){
            return null;
        }
        List filteredRecords = new ArrayList();
        for(Workout sourceRecord : (List<Workout>) records){
            // With an empty filter list the loop never runs, match stays false and every record is
            // dropped.
            boolean match = false;
            for (Exercise filter : (List<Exercise>) filters) {
                match = matches(sourceRecord, filter);
                // In all-mode match ends as the last result checked, which is true only if no
                // filter failed; in any-mode it is true once one filter matches.
                if (matchAll) {
                    if (!match) {
                        break;
                    }
                } else if (match) {
                    break;
                }
            }
            if(match) {
                filteredRecords.add(sourceRecord);
            }
        }
        return filteredRecords.size() == 0 ? null : filteredRecords;
    }

    private static boolean matches(Workout sourceRecord, Exercise filter) {

        // copyTime keeps the record's day and puts the filter's hour and minute on it: with a
        // from-time of 08:00, a record at 07:30 is compared against 08:00 of its own day and
        // rejected, whatever its date.
        Calendar sourceTime = copyTime(sourceRecord, filter.getTimeFrom());
        long sourceTimestamp = sourceRecord.getTimestamp();
        if (filter.isTimeFromOn() &&
                sourceTimestamp < sourceTime.getTimeInMillis()){
            return false;
        }

        sourceTime = copyTime(sourceRecord, filter.getTimeTo());
        if (filter.isTimeToOn() &&
                sourceTimestamp > sourceTime.getTimeInMillis()){
            return false;
        }

        // copyDate keeps the record's time of day and moves it onto the filter's date, so a record
        // on the from-date itself compares equal and passes.
        Calendar sourceDate = copyDate(sourceRecord, filter.getDateFrom());
        if (filter.isDateFromOn() &&
                sourceTimestamp < sourceDate.getTimeInMillis()){
            return false;
        }

        sourceDate = copyDate(sourceRecord, filter.getDateTo());
        if (filter.isDateToOn() &&
                sourceTimestamp > sourceDate.getTimeInMillis()){
            return false;
        }

        int days = filter.getLastDays();
        // DAY_IN_MILLIS is a long, which keeps the product in long arithmetic: 30 days gives
        // 2592000000 ms, more than an int holds.
        long age = System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS;
        // The window rolls from the current instant, not from midnight: 7 days puts the cutoff
        // 604800000 ms before now.
        if(filter.isLastDaysOn() &&
                sourceTimestamp < age){
            return false;
        }

        if(filter.isTagsOn()) {
            List sourceTags = sourceRecord.getTags();
            // An untagged record fails unless isUntaggedOn allows it.
            if (sourceTags.size() == 0 && !filter.isUntaggedOn()) {
                return false;
            }
            // With a null tag list only the untagged rule applies, and any tagged record passes
            // this step.
            if (sourceTags.size() > 0 && filter.getTags() != null) {
                // isTagsMatchAll picks all-tags or any-tag matching. An empty tag list leaves match
                // false and rejects the record.
                boolean matchAllTags = filter.isTagsMatchAll();
                boolean match = false;
                for (BaseTag tag : (List<BaseTag>) filter.getTags()) {
                    // Membership is decided by the tags' equals.
                    boolean contains = sourceTags.contains(tag);
                    if(!matchAllTags){
                        match |= contains;
                    } else if(!contains){
                        match = false;
                        break;
                    } else {
                        match = true;
                    }
                }
                if(!match){
                    return false;
                }
            }
        }

        // The record's getTypeId must equal the getId of some listed set. A null list
        // skips the check; an empty list rejects.
        if(filter.isRecordTypesOn()) {
            List sourceTemplates = filter.getRecordTypes();
            if (sourceTemplates != null) {
                long sourceTemplateId = sourceRecord.getTypeId();
                boolean containsTemplate = false;
                for (ExerciseSet template : (List<ExerciseSet>) sourceTemplates) {
                    boolean contains = template.getId() == sourceTemplateId;
                    containsTemplate |= contains;
                }
                if (!containsTemplate) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Works in the default time zone; seconds and milliseconds remain those of the record.
     */
    private static Calendar copyDate(Workout sourceRecord, long time) {
        Calendar copy = Calendar.getInstance();
        copy.setTimeInMillis(time);
        int year = copy.get(Calendar.YEAR);
        int month = copy.get(Calendar.MONTH);
        int day = copy.get(Calendar.DAY_OF_MONTH);
        copy.setTimeInMillis(sourceRecord.getTimestamp());
        copy.set(Calendar.YEAR, year);
        copy.set(Calendar.MONTH, month);
        copy.set(Calendar.DAY_OF_MONTH, day);
        return copy;
    }

    private static Calendar copyTime(Workout sourceRecord, long time) {
        Calendar copy = Calendar.getInstance();
        copy.setTimeInMillis(time);
        int hour = copy.get(Calendar.HOUR_OF_DAY);
        int minute = copy.get(Calendar.MINUTE);
        copy.setTimeInMillis(sourceRecord.getTimestamp());
        copy.set(Calendar.HOUR_OF_DAY, hour);
        copy.set(Calendar.MINUTE, minute);
        return copy;
    }
}
