/*
 * Builds and drives the entry form for one ExerciseSet. The bind methods hand it the views,
 * refreshViews shows the enabled ones and creates the value picker, and save passes the value,
 * note, checked tags and time to DataManager.createRecord before clearing the form. The shared
 * calendar holds the time to record: the picker listeners write into it, and a running ticker
 * replaces it with the current time. Data changes are queued with markChanged and reach the views
 * only through flushPending.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.extras.ui.picker.ControllerFactory;
import com.ralbelix.extras.ui.picker.PickerView;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.ui.tags.CheckableTag;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.extras.utils.PeriodicTask;
import com.ralbelix.extras.utils.ToastHelper;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Enters a new Workout for one ExerciseSet. With followClock, a ticker keeps the shown date and
 * time following the clock until the user picks a value.
 */
public class RecordEntryEditor {

    protected Activity activity;
    protected TextView descriptionView;
    protected PickerView valuePicker;

    /**
     * True from the moment a date or time dialog opens until a value is set in it; the dismiss
     * listeners restart the ticker only while it is still true, which means after a cancel.
     */
    protected boolean pickerOpen;
    /**
     * Currently selected date.
     */
    private TextView dateView;

    /**
     * Contains set of tags to select from.
     */
    protected TagsView tagsView;
    /**
     * Shared with the picker listeners and with EditorTicker, which swaps in a new instance on
     * every tick, so read it through selectedTime.
     */
    protected Calendar calendar;
    private PeriodicTask ticker;
    protected DataManager store;

    private Button saveButton;

    private TextView timeView;

    private boolean followClock;

    private ImageView colorView;

    protected ExerciseSet item;

    private ViewGroup containerView;

    /**
     * A set, so a change type marked several times is applied once per flush.
     */
    private Set<DataChangeType> pendingChanges = new HashSet<>();

    public RecordEntryEditor(Activity activity, boolean followClock, ExerciseSet item) {
        this(activity, followClock, Calendar.getInstance(), item);
    }

    public RecordEntryEditor(Activity activity, boolean followClock, Calendar calendar, ExerciseSet item) {
        this.activity = activity;
        this.followClock = followClock;
        this.calendar = calendar;
        this.item = item;

        store = DataManager.getInstance();

        // The ticker exists only with followClock; startTicker and pauseTicker test the flag,
        // stopTicker tests for null.
        if (followClock) {
            ticker = new EditorTicker(this);
            // Started in the constructor, before any view is bound; setDateText and setTimeText
            // skip unbound views, so early ticks show nothing.
            ticker.start(0, 200);
        }
    }

    public void bindDescriptionView(View view) {
        this.descriptionView = (TextView) view;
    }

    public void bindDateView(View view) {
        this.dateView = (TextView) view;
    }

    public void bindTimeView(View view) {
        this.timeView = (TextView) view;
    }

    public void bindTagsView(View view) {
        this.tagsView = (TagsView) view;
    }

    public void bindContainerView(View view) {
        this.containerView = (ViewGroup) view;
    }

    public void pickTime() {
        showTimePicker();
    }

    protected void setTimeText(long time) {
        if (timeView != null) {
            // A fresh calendar is used so formatting never touches the shared one; the medium
            // format follows the default locale and time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
            timeView.setText(dateFormat.format(calendar.getTime()));
        }
    }

    protected void setDateText(long time) {
        if (dateView != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
            dateView.setText(dateFormat.format(calendar.getTime()));
        }
    }

    private void showTimePicker() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        boolean is24h = android.text.format.DateFormat.is24HourFormat(activity);

        // Set before show so the dismiss listener can tell whether a time was set; the ticker
        // keeps running while the dialog is open.
        pickerOpen = true;
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimeSetListener(this), hour, minute, is24h);
        timePickerDialog.setOnDismissListener(new TimeDismissListener(this));
        timePickerDialog.show();
    }

    protected void startTicker() {
        // ticker is null when followClock is false, so this flag check is what keeps the call from
        // failing.
        if (followClock)
            ticker.start(0, 200);
    }

    protected void pauseTicker() {
        if (followClock)
            ticker.stop();
    }

    public void pickDate() {
        showDatePicker();
    }

    public void refreshViews(final Context context) {
        // Each optional view is shown only when the ExerciseSet enables it: note for completed,
        // tags for warmup, date and time for failed. Description, tags, date, time, container, save
        // and color views must all be bound first.
        descriptionView.setVisibility(item.isDescriptionOn() ? View.VISIBLE : View.GONE);

        if (item.isTagsOn()) {
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setTags(loadTags());
            tagsView.setTag(item.getName());
        } else {
            tagsView.setVisibility(View.GONE);
        }

        dateView.setVisibility(item.isTimeOn() ? View.VISIBLE : View.GONE);
        timeView.setVisibility(item.isTimeOn() ? View.VISIBLE : View.GONE);

        // The picker is created before updateSaveButton, which reads its value.
        setupValuePicker(context);

        updateSaveButton();

        setDateText(selectedTime());
        setTimeText(selectedTime());
        colorView.setBackgroundColor(item.getColor());
    }

    protected void updateSaveButton() {
        try {
            // The call only tests validity. getValue throws IllegalStateException when there is no
            // valid value, and the button is then dimmed to half alpha and disabled.
            valuePicker.getValue();
            ViewUtils.setViewAlpha(saveButton, 1.0f);
            saveButton.setEnabled(true);
        } catch (IllegalStateException e) {
            ViewUtils.setViewAlpha(saveButton, 0.5f);
            saveButton.setEnabled(false);
        }
    }

    private List loadTags() {
        // Starts from the tags already shown, keeping their checked state, and appends an
        // unchecked tag for each store tag not yet listed, so tags shown earlier stay even if the
        // store drops them. A null store list returns null.
        List<BaseTag> allTags = store.getTags();
        List tagCheckables;

        if (allTags == null) {
            tagCheckables = null;
        } else {
            List currentTags = tagsView.getTags();

            if (currentTags != null) {
                tagCheckables = new ArrayList(currentTags);
            } else {
                tagCheckables = new ArrayList();
            }

            for (BaseTag tag : allTags) {
                if (!tagCheckables.contains(tag)) {
                    CheckableTag checkableTag = new CheckableTag(tag);
                    tagCheckables.add(checkableTag);
                }
            }
        }
        return tagCheckables;
    }

    private void showDatePicker() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // As with the time picker, the flag is set before show and DateSetListener clears it.
        pickerOpen = true;
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DateSetListener(this), year, month, day);
        datePickerDialog.setOnDismissListener(new DateDismissListener(this));
        datePickerDialog.show();
    }

    public void save() {
        // The created Workout is not used here. An IllegalStateException from the picker leaves
        // save before anything is stored or cleared, and updateSaveButton keeps the button
        // disabled in that state.
        collectRecord();

        descriptionView.setText("");
        tagsView.uncheckAll();
        valuePicker.reset();

        // Following the clock resumes after a save, even when a date or time was picked; it does
        // nothing when followClock is false.
        startTicker();

        Toast feedback = ToastHelper.makeToast(activity, R.string.message_saved, Toast.LENGTH_SHORT);
        feedback.setGravity(Gravity.CENTER, 0, 0);
        feedback.show();

        ViewUtils.hideKeyboard(activity, descriptionView, false);
    }

    protected Workout collectRecord() {
        String noteText;
        // A hidden note is stored as null rather than as the text left in the view.
        if (item.isDescriptionOn()) {
            noteText = noteText();
        } else {
            noteText = null;
        }

        List<BaseTag> checkedTags = new ArrayList<>();
        List<CheckableTag> allTags = selectedTags();
        // Tags are stored only when the tags view is enabled; a null or empty list gives no tags.
        if (item.isTagsOn() && allTags != null && !allTags.isEmpty()) {
            for (CheckableTag tag : allTags) {
                if (tag.isChecked()) {
                    checkedTags.add(tag);
                }
            }
        }

        // When the time views are hidden, the record gets the moment of saving, not the calendar's
        // value.
        long timestamp = System.currentTimeMillis();
        if (item.isTimeOn()) {
            timestamp = selectedTime();
        }
        return store.createRecord(store.getCurrentProfile(), item, valuePicker.getValue(), timestamp, noteText, checkedTags);
    }

    protected List<CheckableTag> selectedTags() {
        return tagsView.getTags();
    }

    protected String noteText() {
        return descriptionView.getText().toString();
    }

    protected long selectedTime() {
        return calendar.getTimeInMillis();
    }

    public void saveState(Bundle outState) {
        // restoreState reads "key_value" without a check, and getDouble gives 0.0 when the key is
        // absent, as it is when no valid value is picked.
        if (valuePicker != null) {
            try {
                outState.putDouble("key_value", valuePicker.getValue());
            } catch (IllegalStateException e) {
            }
        }
    }

    public void applyTags(List tags, String selectedTag) {
        // Only tags meant for this ExerciseSet, named by selectedTag, are applied; selectedTag
        // must not be null, and null tags show as an empty list.
        if (selectedTag.equals(item.getName())) {
            if (tags == null)
                tags = new ArrayList();
            tagsView.setTags(tags);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        valuePicker.setValue(savedInstanceState.getDouble("key_value"));
    }

    public void bindSaveButton(View view) {
        this.saveButton = (Button) view;
    }

    public void bindColorView(View view) {
        this.colorView = (ImageView) view;
    }

    public void stopTicker() {
        // The null check covers editors made without followClock, whose ticker was never created.
        if (ticker != null)
            ticker.stop();
    }

    public synchronized void markChanged(DataChangeType change) {
        pendingChanges.add(change);
    }

    public void flushPending(final Context context) {
        // Each queued type is applied through onChanged, in the set's iteration order rather than
        // the order it was marked, and the queue is then cleared.
        if (!pendingChanges.isEmpty()) {
            Iterator<DataChangeType> iterator = pendingChanges.iterator();
            while (iterator.hasNext()) {
                onChanged(context, iterator.next());
            }
            pendingChanges.clear();
        }
    }

    public void onChanged(Context context, DataChangeType changeType) {
        switch (changeType) {
            case RECORD_TYPE:
                // The old picker's views are removed before a new picker is attached, which also
                // resets the value as setupValuePicker does.
                containerView.removeAllViews();
                setupValuePicker(context);
                break;
            case TAG:
                // Reloading through loadTags keeps the checked state of the tags already shown.
                tagsView.setTags(loadTags());
                break;
            default:
                break;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        stopTicker();
        super.finalize();
    }

    private void setupValuePicker(Context context) {
        // A new picker from ControllerFactory for the ExerciseSet is attached to containerView,
        // and its listener keeps the save button in step with the value.
        valuePicker = ControllerFactory.create(item);
        valuePicker.attach(context, containerView, item);
        valuePicker.setListener(new RatingListener(this));

        List<Workout> records = DataManager.getInstance().getRecordsOfType(item);
        // With no records, the picker starts halfway between the type's min and max, e.g. min 0
        // and max 10 give 5; otherwise it takes the value of the first record that
        // getRecordsOfType returns.
        if (records.isEmpty())
            valuePicker.setValue(item.getMin() + (item.getMax()-item.getMin())/2);
        else
            valuePicker.setValue(records.get(0).getValue());
    }
}
