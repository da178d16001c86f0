/*
 * Reuses the entry editor to change an existing Workout. loadRecord fills the views from the
 * record after refreshViews has laid them out, and saveChanges writes the edited value, time, note
 * and checked tags back and stores the record through DataManager. No ticker runs, so the calendar
 * keeps the record's time until a picker changes it.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.ui.tags.CheckableTag;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExistingRecordEditor extends RecordEntryEditor {
    private Workout record;

    public ExistingRecordEditor(Activity activity, Workout record) {
        super(activity, false, Calendar.getInstance(), DataManager.getInstance().getRecordType(record.getTypeId()));
        this.record = record;
        // The calendar can only be set after super(), which must come first; it replaces the
        // current-time calendar passed up, so the pickers open at the record's time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTimestamp());
        this.calendar = calendar;
    }

    public boolean saveChanges() {
        try {
            // The value is read first: when the picker holds no valid value it throws, the record
            // is left untouched, and false is returned.
            record.setValue(valuePicker.getValue());
        } catch (IllegalStateException ex) {
            return false;
        }

        record.setTimestamp(selectedTime());
        record.setComment(noteText());
        List<CheckableTag> tags = selectedTags();
        // When the tags view has no list, the record keeps the tags it had.
        if (tags != null) {
            List<BaseTag> checkedTags = new ArrayList<>();

            for (CheckableTag tag : tags) {
                if (tag.isChecked()) {
                    checkedTags.add(tag);
                }
            }
            record.setTags(checkedTags);
        }
        DataManager.getInstance().saveRecord(record);
        return true;
    }

    /**
     * Left empty, so the save button is never dimmed or disabled while editing and need not be
     * bound.
     */
    @Override
    protected void updateSaveButton() {
    }

    public void loadRecord() {
        // refreshViews sets a default value and unchecked tags, so the record's own values below
        // must come after it to replace them.
        super.refreshViews(activity);
        if (item.isTagsOn()) {
            List<CheckableTag> tagsList = new ArrayList<>();
            if (record.getTags() != null) {
                for (BaseTag tag : record.getTags()) {
                    tagsList.add(new CheckableTag(tag, true));
                }
            }
            for (BaseTag tag : store.getTags()) {
                // Duplicates are found by the tags' equals, so a tag the record already has is not
                // listed a second time unchecked.
                if (!tagsList.contains(tag)) {
                    tagsList.add(new CheckableTag(tag));
                }
            }
            tagsView.setTags(tagsList);
        }
        if (item.isDescriptionOn()) {
            descriptionView.setText(record.getComment());
        }

        if (item.isTimeOn()) {
            long timestamp = record.getTimestamp();
            setDateText(timestamp);
            setTimeText(timestamp);
        }

        valuePicker.setValue(record.getValue());
    }
}
