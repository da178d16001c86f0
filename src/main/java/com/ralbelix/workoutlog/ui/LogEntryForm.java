/*
 * Builds a filter from a form of checkboxes, date and time pickers, an amount field and per-tag
 * and per-exercise checkboxes, then hands it to DataManager.createFilter. The host first passes in
 * every view through the setters, then calls initialize, which wires the checkbox listeners, adds
 * a checkbox per tag and, when there are at least two exercise sets, one per exercise, and seeds
 * the dates and times. The four Calendars are shared state: the picker dialogs get listeners
 * holding this form, and updateViews reads the Calendars back into the text views. save reads
 * every control's state at the moment it is called.
 */
package com.ralbelix.workoutlog.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogEntryForm {
    private Context context;
    protected DataManager dataManager;

    /**
     * Times and dates are kept in separate Calendars and reach createFilter as four separate
     * millisecond values.
     */
    protected Calendar startTime;
    protected Calendar endTime;
    protected Calendar startDate;
    protected Calendar endDate;

    /**
     * Map each tag or exercise set to the checkbox created for it; selectedTags and
     * selectedExercises read these at save time. As HashMaps, their iteration order, and so the
     * order of the selected lists, need not match the display order.
     */
    protected Map<BaseTag, CheckBox> tagChecks;
    protected Map<ExerciseSet, CheckBox> exerciseChecks;

    protected LinearLayout tagsLayout;
    protected LinearLayout exercisesLayout;

    protected TextView endDateView;
    protected TextView endTimeView;
    protected TextView startDateView;
    protected TextView startTimeView;

    protected EditText amountField;
    protected CheckBox endDateCheck;
    protected CheckBox startDateCheck;
    protected CheckBox amountCheck;
    protected CheckBox startTimeCheck;
    protected CheckBox endTimeCheck;
    protected CheckBox untaggedCheck;
    protected CheckBox exercisesCheck;
    protected CheckBox tagsCheck;

    protected ToggleButton tagsAndOrToggle;
    protected EditText nameField;

    protected View rootView;
    private ViewGroup exercisesGroup;

    /**
     * All four Calendars start at the current moment. initialize() later overwrites the dates with
     * initDates() and the times with resetTimes().
     */
    public LogEntryForm(Context context)
    {
        this.context = context;

        dataManager = DataManager.getInstance();

        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        tagChecks = new HashMap<>();
        exerciseChecks = new HashMap<>();
    }

    public void save() {
        List tagsChecked = selectedTags();
        List exercisesChecked = selectedExercises();
        String name = nameField.getText().toString();
        long startDate = this.startDate.getTimeInMillis();
        long endDate = this.endDate.getTimeInMillis();
        long startTime = this.startTime.getTimeInMillis();
        long endTime = this.endTime.getTimeInMillis();
        String amountText = amountField.getText().toString();

        // strip leading zeros, keeping a single "0"
        while(amountText.startsWith("0") && amountText.length() > 1)
            amountText = amountText.subSequence(1, amountText.length()).toString();

        // An empty field gives 0; after stripping, "007" becomes "7" and "000" becomes "0".
        // Integer.valueOf throws NumberFormatException for text that is not a plain integer or is
        // beyond int range.
        int amount = TextUtils.isEmpty(amountText)? 0 : Integer.valueOf(amountText);
        boolean isStartDateChecked =  startDateCheck.isChecked();
        boolean isEndDateChecked =  endDateCheck.isChecked();
        boolean isAmountChecked =  amountCheck.isChecked();
        boolean isUseStartTime =  startTimeCheck.isChecked();
        boolean isUseEndTime =  endTimeCheck.isChecked();
        boolean isUseTags = tagsCheck.isChecked();
        boolean isUseUntagged = untaggedCheck.isChecked();
        boolean isAllTags = tagsAndOrToggle.isChecked();
        boolean isUseExercises = exercisesCheck.isChecked();

        // createFilter takes many positional values, so the order matters: name, the date values
        // then their flags, the time values then their flags, the amount and its flag, the tags
        // with their two flags, the exercises with their flag, and last isAllTags from the and/or
        // toggle.
        dataManager.createFilter(name, startDate, endDate, isStartDateChecked, isEndDateChecked, startTime, endTime,
                isUseStartTime, isUseEndTime, amount, isAmountChecked, tagsChecked, isUseTags, isUseUntagged,
                exercisesChecked, isUseExercises, isAllTags);
    }

    /**
     * Returns the exercise sets whose checkbox is ticked; the list is empty if none is ticked or
     * if setupExercises added no checkboxes because there were fewer than two sets.
     */
    protected List selectedExercises() {
        List selected = new ArrayList();

        for(ExerciseSet exerciseSet: exerciseChecks.keySet())
        {
            CheckBox checkBox = exerciseChecks.get(exerciseSet);

            if(checkBox.isChecked())
                selected.add(exerciseSet);
        }

        return selected;
    }

    /**
     * Same as selectedExercises but for tags; the list is empty when there are no tags or none is
     * ticked.
     */
    protected List selectedTags() {
        List selected = new ArrayList();

        for(BaseTag tag: tagChecks.keySet())
        {
            CheckBox checkBox = tagChecks.get(tag);

            if(checkBox.isChecked())
                selected.add(tag);
        }

        return selected;
    }

    /**
     * The view setters must have run first, since setListeners and updateViews use those views.
     * Dates and times are seeded before updateViews writes them into the text views.
     */
    public void initialize() {
        setListeners();

        List workouts = dataManager.getWorkouts();

        List tags = dataManager.getTags();
        addTagCheckboxes(tags);

        setupExercises();

        initDates(workouts);

        resetTimes();

        updateViews();
    }

    /**
     * With zero or one exercise set, the whole exercise section is hidden and exerciseChecks stays
     * empty, so selectedExercises returns an empty list.
     */
    protected void setupExercises() {
        List exercises = dataManager.getRecordTypes();
        if(exercises.size() > 1)
            addExerciseCheckboxes(exercises);
        else
            exercisesGroup.setVisibility(View.GONE);
    }

    /**
     * Each set gets its own row inflated from list_item_checkbox; the row's root goes into
     * exercisesLayout, while exerciseChecks keeps the inner checkbox.
     */
    protected void addExerciseCheckboxes(List<ExerciseSet> exercises) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(ExerciseSet exerciseSet: exercises) {
            final View selectorView = layoutInflater.inflate(R.layout.list_item_checkbox, null);
            CheckBox checkBox = (CheckBox) selectorView.findViewById(R.id.list_item_checkBox);
            checkBox.setText(exerciseSet.getName());
            exercisesLayout.addView(selectorView);
            exerciseChecks.put(exerciseSet, checkBox);
        }
    }

    /**
     * The start date comes from the oldest workout, last in the list, and the end date is now.
     * With no workouts, both dates are now.
     */
    protected void initDates(List workouts) {
        long nowMillis = System.currentTimeMillis();

        if(workouts.size() > 0) {
            // The list is treated as newest first, so the last element is the oldest workout;
            // timestamps [300, 200, 100] give a start date of 100.
            Workout firstWorkout = (Workout)workouts.get(workouts.size() - 1);
            long firstDateMillis = firstWorkout.getTimestamp();

            startDate.setTimeInMillis(firstDateMillis);
            endDate.setTimeInMillis(nowMillis);
        }
        else
        {
            startDate.setTimeInMillis(nowMillis);
            endDate.setTimeInMillis(nowMillis);
        }
    }

    /**
     * Renders all four Calendars as text and matches each field's enabled look to its checkbox.
     * The tag and exercise lists also collapse to GONE while their checkbox is off. All state is
     * read fresh, so it can be called again after any change.
     */
    protected void updateViews() {
        this.setTimeText(startTimeView, startTime.getTimeInMillis());
        this.setTimeText(endTimeView, endTime.getTimeInMillis());

        this.setDateText(startDateView, startDate.getTimeInMillis());
        this.setDateText(endDateView, endDate.getTimeInMillis());

        setEnabledWithAlpha(endDateView, endDateCheck.isChecked());
        setEnabledWithAlpha(startDateView, startDateCheck.isChecked());

        setEnabledWithAlpha(startTimeView, startTimeCheck.isChecked());
        setEnabledWithAlpha(endTimeView, endTimeCheck.isChecked());
        setEnabledWithAlpha(amountField, amountCheck.isChecked());

        setEnabledWithAlpha(tagsLayout, tagsCheck.isChecked());
        setEnabledWithAlpha(exercisesLayout, exercisesCheck.isChecked());

        exercisesLayout.setVisibility(exercisesCheck.isChecked()? View.VISIBLE : View.GONE);
        tagsLayout.setVisibility(tagsCheck.isChecked()? View.VISIBLE : View.GONE);
    }

    /**
     * Each checkbox gets its own listener object, each constructed with this form as its owner.
     */
    protected void setListeners() {
        endTimeCheck.setOnCheckedChangeListener(new IntervalEndCheckListener(this));
        startTimeCheck.setOnCheckedChangeListener(new IntervalStartCheckListener(this));
        amountCheck.setOnCheckedChangeListener(new ExclusiveCheckListener(this));
        endDateCheck.setOnCheckedChangeListener(new IntervalEndDateListener(this));
        startDateCheck.setOnCheckedChangeListener(new IntervalStartDateListener(this));
        tagsCheck.setOnCheckedChangeListener(new IntervalDetailsListener(this));
        exercisesCheck.setOnCheckedChangeListener(new IntervalTimeVisibilityListener(this));
    }

    /**
     * Disabled views are drawn at alpha 0.5 and enabled ones at alpha 1.
     */
    public void setEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        ViewUtils.setViewAlpha(view, enabled? 1f : 0.5f);
    }

    /**
     * Works like addExerciseCheckboxes: one inflated checkbox row per tag, labeled with its name,
     * appended to tagsLayout and recorded in tagChecks. If two tags are equal as keys, both rows
     * are shown but the map keeps only the later checkbox.
     */
    protected void addTagCheckboxes(List<BaseTag> tags) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(BaseTag tag: tags) {
            final View selectorView = layoutInflater.inflate(R.layout.list_item_checkbox, null);
            CheckBox checkBox = (CheckBox) selectorView.findViewById(R.id.list_item_checkBox);
            checkBox.setText(tag.getName());
            tagsLayout.addView(selectorView);
            tagChecks.put(tag, checkBox);
        }
    }

    // start time 00:00, end time 23:59
    protected void resetTimes() {
        // Resetting both to millis 0 first gives them the same date, so their values differ only
        // by time of day.
        startTime.setTimeInMillis(0);
        endTime.setTimeInMillis(0);

        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);

        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);

        // Adding a day and then subtracting a minute turns 00:00 into 23:59 of the same date.
        endTime.add(Calendar.DAY_OF_MONTH, 1);
        endTime.add(Calendar.MINUTE, -1);
    }

    /**
     * The dialog opens at the current start hour and minute, in 12- or 24-hour mode per the device
     * setting; IntervalStartTimeListener receives the chosen time.
     */
    public void showStartTimePicker()
    {
        int hour = startTime.get(Calendar.HOUR_OF_DAY);
        int minutes = startTime.get(Calendar.MINUTE);
        boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(context);

        TimePickerDialog dialog = new TimePickerDialog(context, new IntervalStartTimeListener(this), hour, minutes, is24HourFormat);
        dialog.show();
    }

    /**
     * Same as showStartTimePicker but seeded from endTime and answered by IntervalEndTimeListener.
     */
    public void showEndTimePicker()
    {
        int hour = endTime.get(Calendar.HOUR_OF_DAY);
        int minutes = endTime.get(Calendar.MINUTE);
        boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(context);

        TimePickerDialog dialog = new TimePickerDialog(context, new IntervalEndTimeListener(this), hour, minutes, is24HourFormat);
        dialog.show();
    }

    protected void setTimeText(TextView textView, long time) {
        // Uses the device's locale time pattern, so the same value may show as 23:59 or 11:59 PM.
        String timeFormat = android.text.format.DateFormat.getTimeFormat(context).format(time);
        textView.setText(timeFormat);
    }

    protected void setDateText(TextView textView, long time) {
        String dateFormat = android.text.format.DateFormat.getDateFormat(context).format(time);
        textView.setText(dateFormat);
    }

    public void showStartDatePicker()
    {
        showDatePicker(startDate, startDateView);
    }

    public void showEndDatePicker()
    {
        showDatePicker(endDate, endDateView);
    }

    /**
     * Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes straight
     * through. The Calendar and its TextView go to IntervalDateSetListener, so one listener class
     * serves both the start date and the end date.
     */
    private void showDatePicker(Calendar date, TextView dateView) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context, new IntervalDateSetListener(this, date, dateView), year, month, day);
        dialog.show();
    }

    /**
     * These setters only cast and store; a view of the wrong type fails here with
     * ClassCastException.
     */
    public void setTagsLayout(View v) {
        tagsLayout = (LinearLayout) v;
    }

    public void setExercisesLayout(View v) {
        exercisesLayout = (LinearLayout) v;
    }

    public void setEndDateView(View v) {
        endDateView = (TextView) v;
    }

    public void setEndTimeView(View v) {
        endTimeView = (TextView) v;
    }

    public void setStartDateView(View v) {
        startDateView = (TextView) v;
    }

    public void setStartTimeView(View v) {
        startTimeView = (TextView) v;
    }

    public void setAmountField(View v) {
        amountField = (EditText) v;
    }

    public void setStartDateCheck(View v) {
        startDateCheck = (CheckBox) v;
    }

    public void setEndDateCheck(View v) {
        endDateCheck = (CheckBox) v;
    }

    public void setAmountCheck(View v) {
        amountCheck = (CheckBox) v;
    }

    public void setStartTimeCheck(View v) {
        startTimeCheck = (CheckBox) v;
    }

    public void setEndTimeCheck(View v) {
        endTimeCheck = (CheckBox) v;
    }

    public void setNameField(View v) {
        nameField = (EditText)v;
    }

    public void setRootView(View v) {
        rootView = v;
    }

    public void setUntaggedCheck(View v) {
        untaggedCheck = (CheckBox) v;
    }

    public void setExercisesCheck(View v) {
        exercisesCheck = (CheckBox) v;
    }

    public void setTagsCheck(View v) {
        tagsCheck = (CheckBox) v;
    }

    public void setTagsAndOrToggle(View v) {
        tagsAndOrToggle = (ToggleButton) v;
    }

    /**
     * Must be set before initialize, because setupExercises hides this group when there is at most
     * one exercise set.
     */
    public void setExercisesGroup(View v) {
        exercisesGroup = (ViewGroup)v;
    }
}
