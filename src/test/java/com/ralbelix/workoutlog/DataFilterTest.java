/*
 * Runs the data-filter screens end to end. @Before opens the History tab and logs four Squat
 * entries with fixed dates and tags, and their notes name each entry. openList starts
 * DataFilterActivity from the main menu and keeps its controller in list, which newForm, save,
 * apply and rowAction then reuse; openList must therefore run before those helpers. Filters are
 * built in DataFilterCreatorActivity and applied with the list's close button, after which
 * history() reads the History list. reload restarts the app so that filters are read from the
 * database rather than memory.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** J12: data filters, from the History tab's filter item through the list, the form and the History list. */
@RunWith(RobolectricTestRunner.class)
public class DataFilterTest {
    private MainActivity main;
    private ExerciseSet squat;
    private BaseTag legs;
    private BaseTag gym;
    /**
     * Set by openList; the controller is kept so that save can pause and resume the list after a
     * form closes.
     */
    private ActivityController<DataFilterActivity> list;

    @Before
    public void logEntries() {
        main = main();
        tab(main, 1);
        DataManager dm = DataManager.getInstance();
        squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, false, ValueInputStyle.STANDARD, 0, 100, 1, 0);
        legs = dm.getTag("legs");
        gym = dm.getTag("gym");
        // Entry a is on day 1 with legs, b on day 5 at 10:00 with legs, c on day 5 at 11:00 with
        // gym, and d on day 10 with legs and gym.
        dm.createRecord(null, squat, 1, at(1, 10), "a", Arrays.asList(legs));
        dm.createRecord(null, squat, 1, at(5, 10), "b", Arrays.asList(legs));
        dm.createRecord(null, squat, 1, at(5, 11), "c", Arrays.asList(gym));
        dm.createRecord(null, squat, 1, at(10, 10), "d", Arrays.asList(legs, gym));
    }

    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar.set leaves the milliseconds of the current time in place; only the fields set
        // here are fixed.
        c.set(2024, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    /** The notes of the History tab's list, sorted. */
    private String history() {
        ListAdapter adapter = list(main, android.R.id.list).getAdapter();
        List<String> notes = new ArrayList<>();
        // The notes are sorted, so the result does not depend on the list's row order.
        for (int i = 0; i < adapter.getCount(); i++) notes.add(((Workout) adapter.getItem(i)).getComment());
        Collections.sort(notes);
        return String.join(",", notes);
    }

    private void openList() {
        shadowOf(main).clickMenuItem(R.id.menu_filter);
        // The activity the menu item started is built and set up by hand, as Robolectric does not
        // launch it.
        list = Robolectric.buildActivity(DataFilterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private View filterRow(int position) {
        return row(list.get(), ViewIds.action_list, position);
    }

    private String title(int position) {
        return ((TextView) filterRow(position).findViewById(ViewIds.action_list_item_checkbox)).getText().toString();
    }

    private Intent rowAction(int position, int id) {
        // The row's more button opens an action mode; the item is run in it, and the activity that
        // item started (if any) is returned.
        filterRow(position).findViewById(ViewIds.action_list_item_more).performClick();
        modeAction(list.get(), id);
        return shadowOf(list.get()).getNextStartedActivity();
    }

    /** Checks the filters in these rows, then the close button applies the checked ones. */
    private void apply(int... positions) {
        // Each click toggles a checkbox, so each position is clicked once to check it.
        for (int p : positions) filterRow(p).findViewById(ViewIds.action_list_item_checkbox).performClick();
        // The close button both applies the checked filters and finishes the list, as the next
        // line asserts.
        list.get().getActionBar().getCustomView().findViewById(ViewIds.action_bar_cose_button).performClick();
        assertTrue(list.get().isFinishing());
        idle();
    }

    private DataFilterCreatorActivity openForm(Intent intent) {
        DataFilterCreatorActivity form = Robolectric.buildActivity(DataFilterCreatorActivity.class, intent).setup().get();
        idle();
        return form;
    }

    private DataFilterCreatorActivity newForm(String name) {
        shadowOf(list.get()).clickMenuItem(ViewIds.menu_action_list_create);
        DataFilterCreatorActivity form = openForm(shadowOf(list.get()).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.data_filter_name)).setText(name);
        return form;
    }

    private static void pickDate(DataFilterCreatorActivity form, int check, int field, int day) {
        // A check id of 0 leaves the toggle untouched, for editing a filter whose date toggle is
        // already on.
        if (check != 0) form.findViewById(check).performClick();
        form.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year and month match at(), so only the day varies between cases.
        dialog.updateDate(2024, Calendar.MARCH, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Ticks the box with this text in the layout (tags or record types). */
    private static void tick(DataFilterCreatorActivity form, int layout, String... texts) {
        ViewGroup group = (ViewGroup) form.findViewById(layout);
        for (String text : texts) {
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox box = (CheckBox) group.getChildAt(i);
                // Scanning does not stop at a match, so every box carrying this text is clicked.
                if (box.getText().toString().equals(text)) box.performClick();
            }
        }
    }

    private void save(DataFilterCreatorActivity form) {
        shadowOf(form).clickMenuItem(R.id.menu_mode_save);
        assertTrue(form.isFinishing());
        // Pausing and resuming the list lets it run its resume path again, as it would when the
        // form closes over it, so it shows the saved filter.
        list.pause().resume();
        idle();
    }

    /** The filters as read back from the database. */
    private static List reload() {
        // startMain clears DataManager's store and listeners and loads the database again, so the
        // filters come from storage.
        startMain();
        return DataManager.getInstance().getFilters();
    }

    @Test
    public void createApplyEditDelete() {
        openList();
        DataFilterCreatorActivity form = newForm("March");
        // A filter for March 3 to 7 with tag legs matches only b: a falls outside the dates, c
        // lacks legs and d is on day 10.
        pickDate(form, R.id.data_filter_togglePeriodStart, R.id.data_filter_startDate, 3);
        pickDate(form, R.id.data_filter_togglePeriodEnd, R.id.data_filter_endDate, 7);
        form.findViewById(R.id.data_filter_tags_list_cb).performClick();
        tick(form, R.id.data_filter_tagsLayout, "legs");
        save(form);
        assertEquals("March", title(0));
        apply(0);
        assertEquals("b", history());

        openList();
        Intent edit = rowAction(0, ViewIds.menu_mode_action_list_edit);
        // The edit intent carries the first filter's id under filter_id.
        assertEquals(((Exercise) DataManager.getInstance().getFilters().get(0)).getId(),
                edit.getLongExtra("filter_id", -1));
        form = openForm(edit);
        assertEquals("March", ((EditText) form.findViewById(R.id.data_filter_name)).getText().toString());
        // The start date's toggle is already on, so 0 skips it; moving the end to the 12th adds d,
        // giving "b,d".
        pickDate(form, 0, R.id.data_filter_endDate, 12);
        save(form);
        apply(0);
        assertEquals("b,d", history());

        Exercise stored = (Exercise) reload().get(0);
        assertEquals("March", stored.getName());
        // Reading back from the database shows that both date toggles, the tags toggle and the tag
        // list were stored.
        assertTrue(stored.isDateFromOn() && stored.isDateToOn() && stored.isTagsOn());
        assertEquals(Arrays.asList(legs), stored.getTags());

        openList();
        rowAction(0, ViewIds.menu_mode_action_list_delete);
        // Deleting through the action mode empties memory, the list adapter and, after reload, the
        // database.
        assertEquals(0, DataManager.getInstance().getFilters().size());
        assertEquals(0, list.get().<ListView>findViewById(ViewIds.action_list).getAdapter().getCount());
        assertEquals(0, reload().size());
    }

    @Test
    public void emptyNameAndOrTogglesAndRecordTypes() {
        // No name: saved and listed as it is. The tags' AND toggle: both tags must be on the entry.
        openList();
        DataFilterCreatorActivity form = newForm("");
        form.findViewById(R.id.data_filter_tags_list_cb).performClick();
        // This toggle switches the tag match to AND, so an entry must carry both legs and gym,
        // which only d does.
        form.findViewById(R.id.data_filter_tags_and_or_toggle).performClick();
        tick(form, R.id.data_filter_tagsLayout, "legs", "gym");
        save(form);
        assertEquals(1, DataManager.getInstance().getFilters().size());
        assertEquals("", title(0));
        apply(0);
        assertEquals("d", history());

        // The list's AND/OR toggle across two checked filters; AND matching nothing shows the message.
        DataManager.getInstance().createFilter("Gym", 0, at(5, 0), false, true, 0, 0, false, false, 0, false,
                Arrays.asList(gym), true, false, null, false, false);
        openList();
        // With both filters checked under OR, the History list shows the union of their matches, c
        // and d.
        apply(0, 1);
        assertEquals("c,d", history());
        openList();
        list.get().findViewById(R.id.data_filter_action_list_and_or_toggle).performClick();
        apply(0, 1);
        assertEquals("No data matches the filter criteria.", ShadowToast.getTextOfLatestToast());
        openList();
        // The list's AND/OR toggle keeps its checked state after the list is reopened; the next
        // click turns it back off.
        assertTrue(((ToggleButton) list.get().findViewById(R.id.data_filter_action_list_and_or_toggle)).isChecked());
        list.get().findViewById(R.id.data_filter_action_list_and_or_toggle).performClick();

        // Record types: the toggle and the ticked type are stored; with the other type deleted the
        // section is hidden, and the filter still opens for editing.
        DataManager dm = DataManager.getInstance();
        // A second type is created so that the form offers a choice of record types when the
        // filter is built.
        ExerciseSet bench = dm.createRecordType("Bench", 0xFF0000CC, true, true, false, ValueInputStyle.STANDARD, 0, 100, 1, 0);
        form = newForm("Squats");
        form.findViewById(R.id.data_filter_record_type_list_CB).performClick();
        tick(form, R.id.data_filter_record_types_layout, "Squat");
        save(form);
        // Index 2 is the third filter, after the two created earlier in this test.
        Exercise stored = (Exercise) reload().get(2);
        assertEquals("Squats", stored.getName());
        assertTrue(stored.isRecordTypesOn());
        assertEquals(squat.getId(), stored.getRecordTypes().get(0).getId());
        // Deleting Bench leaves one record type, which the following checks expect to hide the
        // form's record type section.
        dm.deleteRecordType(dm.getRecordType(bench.getId()));
        openList();
        form = openForm(rowAction(2, ViewIds.menu_mode_action_list_edit));
        assertEquals(View.GONE, form.findViewById(R.id.data_filter_record_type_main_layout).getVisibility());
        assertEquals("Squats", ((EditText) form.findViewById(R.id.data_filter_name)).getText().toString());
    }
}
