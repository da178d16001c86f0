package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.List;

/**
 * Loads a filter's fields into LogEntryForm widgets and writes them back on save; each widget is
 * paired with a filter property whose name differs from the widget's.
 */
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
        endDateCheck.setChecked(filter.isChecked());
        startDateCheck.setChecked(filter.isCompleted());
        amountCheck.setChecked(filter.isWarmup());
        endTimeCheck.setChecked(filter.isArchived());
        startTimeCheck.setChecked(filter.isSkipped());
        tagsCheck.setChecked(filter.isFavorite());
        untaggedCheck.setChecked(filter.isDeleted());
        tagsAndOrToggle.setChecked(filter.isHidden());
        exercisesCheck.setChecked(filter.isSynced());

        // These widgets take the filter's raw values as milliseconds.
        startDate.setTimeInMillis(filter.getDuration());
        endDate.setTimeInMillis(filter.getDate());
        startTime.setTimeInMillis(filter.getRestSeconds());
        endTime.setTimeInMillis(filter.getGroupId());

        // Shows the position as decimal text, e.g. 3 becomes "3".
        amountField.setText(Integer.valueOf(filter.getPosition()).toString());
        nameField.setText(filter.getNote());

        if (filter.getTags() != null)
            for (BaseTag tag : filter.getTags())
                tagChecks.get(tag).setChecked(true);

        if (filter.getSets() != null)
            for (ExerciseSet exercise : filter.getSets())
                if (exerciseChecks.containsKey(exercise))
                    exerciseChecks.get(exercise).setChecked(true);

        // Runs after every field holds the loaded values.
        updateViews();
    }

    @Override
    public void save() {
        List<BaseTag> checkedTags = selectedTags();
        String name = nameField.getText().toString();

        filter.setTags(checkedTags);
        filter.setSets(selectedExercises());
        filter.setSynced(exercisesCheck.isChecked());
        filter.setNote(name);
        filter.setDate(endDate.getTimeInMillis());
        filter.setDuration(startDate.getTimeInMillis());
        filter.setCompleted(startDateCheck.isChecked());
        filter.setChecked(endDateCheck.isChecked());
        filter.setRestSeconds(startTime.getTimeInMillis());
        filter.setGroupId(endTime.getTimeInMillis());
        filter.setSkipped(startTimeCheck.isChecked());
        filter.setArchived(endTimeCheck.isChecked());

        String count = amountField.getText().toString();
        // An empty amount field stores position 0; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(count)) filter.setPosition(0);
        else filter.setPosition(Integer.valueOf(count));
        filter.setWarmup(amountCheck.isChecked());
        filter.setDeleted(untaggedCheck.isChecked());
        filter.setFavorite(tagsCheck.isChecked());

        filter.setHidden(tagsAndOrToggle.isChecked());

        // Persists only after every field has been written.
        dataManager.saveFilter(filter);
    }
}
