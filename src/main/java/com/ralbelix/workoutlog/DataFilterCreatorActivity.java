/*
 * Shows the form for creating or editing a data filter. The filter_id intent extra picks the
 * editor: a stored filter goes into a FilterEditor, and no id gives a plain LogEntryForm. onCreate
 * hands every form view to the editor and attaches click listeners to the date and time fields.
 * The editor is initialized only in onCreateOptionsMenu, once its save view has been set as the
 * root view. Choosing save stores the form and closes the screen.
 */
package com.ralbelix.workoutlog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.ui.FilterEditor;
import com.ralbelix.workoutlog.ui.LogEntryForm;

public class DataFilterCreatorActivity extends AnalyticsActivity {
    LogEntryForm filterEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locale and theme are applied before setContentView so that the inflated layout picks
        // them up.
        MainActivity.setLocale(this);
        ThemeManager.getInstance().applyTheme(this);
        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);
        setContentView(R.layout.data_filter);

        // -1 is the default when no filter_id extra was passed, and it selects the empty form for
        // a new filter. Example: filter_id 7 loads filter 7 into a FilterEditor.
        long itemId = getIntent().getLongExtra("filter_id", -1);
        if (itemId != -1) {
            Exercise item = DataManager.getInstance().getFilter(itemId);
            filterEditor = new FilterEditor(this, item);
        }
        else {
            filterEditor = new LogEntryForm(this);
        }

        // load views
        View endDate = findViewById(R.id.data_filter_endDate);
        View endTime = findViewById(R.id.data_filter_endTime);
        View startDate = findViewById(R.id.data_filter_startDate);
        View startTime = findViewById(R.id.data_filter_startTime);
        View tagsLayout = findViewById(R.id.data_filter_tagsLayout);
        View exercisesLayout = findViewById(R.id.data_filter_record_types_layout);
        View exercisesGroup = findViewById(R.id.data_filter_record_type_main_layout);
        View endDateCheck = findViewById(R.id.data_filter_togglePeriodEnd);
        View startDateCheck = findViewById(R.id.data_filter_togglePeriodStart);
        View startTimeCheck = findViewById(R.id.data_filter_toggleStartTime);
        View endTimeCheck = findViewById(R.id.data_filter_toggleEndTime);
        View name = findViewById(R.id.data_filter_name);
        View maxAmount = findViewById(R.id.data_filter_lastDays);
        View amountCheck = findViewById(R.id.data_filter_togglePeriodLastDays);
        View tagsCheck = findViewById(R.id.data_filter_tags_list_cb);
        View exercisesCheck = findViewById(R.id.data_filter_record_type_list_CB);
        View uncategorizedCheck = findViewById(R.id.data_filter_list_untagged_cb);
        View button = findViewById(R.id.data_filter_tags_and_or_toggle);

        // All setters run here in onCreate, so every view is bound before initialize() is called
        // from onCreateOptionsMenu.
        filterEditor.setTagsAndOrToggle(button);
        filterEditor.setEndDateView(endDate);
        filterEditor.setEndTimeView(endTime);
        filterEditor.setStartDateView(startDate);
        filterEditor.setStartTimeView(startTime);
        filterEditor.setTagsLayout(tagsLayout);
        filterEditor.setExercisesLayout(exercisesLayout);
        filterEditor.setExercisesGroup(exercisesGroup);
        filterEditor.setEndDateCheck(endDateCheck);
        filterEditor.setStartDateCheck(startDateCheck);
        filterEditor.setStartTimeCheck(startTimeCheck);
        filterEditor.setEndTimeCheck(endTimeCheck);
        filterEditor.setNameField(name);
        filterEditor.setAmountField(maxAmount);
        filterEditor.setAmountCheck(amountCheck);
        filterEditor.setTagsCheck(tagsCheck);
        filterEditor.setExercisesCheck(exercisesCheck);
        filterEditor.setUntaggedCheck(uncategorizedCheck);


        // Each date or time field gets its own listener bound to this activity; the start time
        // uses DataFilterCreatorClickListener.
        endDate.setOnClickListener(new DataFilterEndDateClickListener(this));
        endTime.setOnClickListener(new DataFilterEndTimeClickListener(this));
        startDate.setOnClickListener(new DataFilterStartDateClickListener(this));
        startTime.setOnClickListener(new DataFilterCreatorClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mode_confirm, menu);

        // The save view is looked up on the activity after the menu is inflated, and it becomes
        // the editor's root view right before initialize().
        View save = findViewById(R.id.menu_mode_save);

        filterEditor.setRootView(save);
        // This runs each time the options menu is created, so initialize() runs again whenever the
        // menu is rebuilt.
        filterEditor.initialize();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here. It saves and then finishes, and every item, handled
        // or not, still returns super's result.
        switch (item.getItemId()) {
            case R.id.menu_mode_save:
                filterEditor.save();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
