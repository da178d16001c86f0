/*
 * Fills the filter form from an Exercise that is used as a filter and writes the form back to it.
 * initialize builds the tag and exercise checkboxes and attaches the listeners, then copies each
 * flag, date, time, count and name into the widgets and calls updateViews. save reads the same
 * widgets back into the object and stores it with saveFilter.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.List;

public class FilterEditor extends LogEntryForm {
    private Exercise filter;

    public FilterEditor(Context context, Exercise filter) {
        super(context);
        this.filter = filter;
    }

    @Override
    public void initialize() {
        // tagChecks and exerciseChecks are read below; a tag with no checkbox in the map gives null
        // and a NullPointerException. A set with none (section hidden, or type deleted) is skipped.
        addTagCheckboxes(dataManager.getTags());
        setupExercises();
        setListeners();
        // The same widget-property pairs must be used in save(), e.g. endDateCheck with checked
        // and tagsAndOrToggle with hidden.
        endDateCheck.setChecked(filter.isDateToOn());
        startDateCheck.setChecked(filter.isDateFromOn());
        amountCheck.setChecked(filter.isLastDaysOn());
        endTimeCheck.setChecked(filter.isTimeToOn());
        startTimeCheck.setChecked(filter.isTimeFromOn());
        tagsCheck.setChecked(filter.isTagsOn());
        untaggedCheck.setChecked(filter.isUntaggedOn());
        tagsAndOrToggle.setChecked(filter.isTagsMatchAll());
        exercisesCheck.setChecked(filter.isRecordTypesOn());

        // The four calendars take the stored millis, so the pickers open at the filter's saved
        // dates and times.
        startDate.setTimeInMillis(filter.getDateFrom());
        endDate.setTimeInMillis(filter.getDateTo());
        startTime.setTimeInMillis(filter.getTimeFrom());
        endTime.setTimeInMillis(filter.getTimeTo());

        // The day count is shown as text, e.g. 7 becomes "7", and save parses it back.
        amountField.setText(Integer.valueOf(filter.getLastDays()).toString());
        nameField.setText(filter.getName());

        if (filter.getTags() != null)
            for (BaseTag tag : filter.getTags())
                tagChecks.get(tag).setChecked(true);

        if (filter.getRecordTypes() != null)
            for (ExerciseSet exercise : filter.getRecordTypes())
                if (exerciseChecks.containsKey(exercise))
                    exerciseChecks.get(exercise).setChecked(true);

        // Called only after every widget holds the filter's values, so it works on the loaded
        // state rather than on the defaults.
        updateViews();
    }

    @Override
    public void save() {
        List<BaseTag> checkedTags = selectedTags();
        String name = nameField.getText().toString();

        filter.setTags(checkedTags);
        filter.setRecordTypes(selectedExercises());
        filter.setRecordTypesOn(exercisesCheck.isChecked());
        filter.setName(name);
        filter.setDateTo(endDate.getTimeInMillis());
        filter.setDateFrom(startDate.getTimeInMillis());
        filter.setDateFromOn(startDateCheck.isChecked());
        filter.setDateToOn(endDateCheck.isChecked());
        filter.setTimeFrom(startTime.getTimeInMillis());
        filter.setTimeTo(endTime.getTimeInMillis());
        filter.setTimeFromOn(startTimeCheck.isChecked());
        filter.setTimeToOn(endTimeCheck.isChecked());

        // An empty field saves 0 days. Any other text goes through Integer.valueOf, so "14" saves
        // 14, and non-numeric text throws NumberFormatException before saveFilter is reached.
        String count = amountField.getText().toString();
        if (TextUtils.isEmpty(count)) filter.setLastDays(0);
        else filter.setLastDays(Integer.valueOf(count));
        filter.setLastDaysOn(amountCheck.isChecked());
        filter.setUntaggedOn(untaggedCheck.isChecked());
        filter.setTagsOn(tagsCheck.isChecked());

        filter.setTagsMatchAll(tagsAndOrToggle.isChecked());

        dataManager.saveFilter(filter);
    }
}
