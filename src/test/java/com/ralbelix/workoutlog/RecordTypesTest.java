/*
 * Drives the record-type list under Robolectric, checking both its rows and the content-provider
 * tables. It first seeds two types, three entries, a tag link and a filter through DataManager,
 * then edits each type in its form dialog and deletes one of them. openList starts a fresh
 * MainActivity and opens the list from its menu, and stores both activities in fields. label,
 * rowAction and count read those fields, so openList must run before any of them.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.FiltersRecordTypesTable;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.db.RecordsTable;
import com.ralbelix.workoutlog.data.db.TagsMeasurementTable;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** J5: the record-type list from MainActivity's menu: edit through the form, delete with its entries. */
@RunWith(RobolectricTestRunner.class)
public class RecordTypesTest {
    /**
     * Set by openList; count queries through this activity's content resolver.
     */
    private MainActivity main;
    /**
     * The list activity that label and rowAction act on; replaced each time openList runs.
     */
    private RecordTypeListActivity types;

    /**
     * Each call starts a new MainActivity, so the rows read afterwards come from a fresh load
     * rather than from the previous list.
     */
    private void openList() {
        main = main();
        types = open(main, R.id.menu_recordTypes, RecordTypeListActivity.class);
    }

    @Test
    public void editThenDeleteWithEntries() {
        main();
        DataManager dm = DataManager.getInstance();
        // The last four numbers are min, max, fraction digits and sensitivity, which the check
        // after saving reads back as "20-60 1 30". The three flags are description, tags and time.
        ExerciseSet bench = dm.createRecordType("Bench", 0xFF336699, true, true, false, ValueInputStyle.SLIDERS, 0, 100, 1, 30);
        ExerciseSet run = dm.createRecordType("Run", 0xFF00AA00, true, false, true, ValueInputStyle.STANDARD, 0, 0, 0, 0);
        // This tag link and the filter's link to bench are the join rows that the count before the
        // delete expects to total 2.
        dm.createRecord(null, bench, 40, 1700000000000L, "a", new ArrayList<>(Arrays.asList(dm.getTag("heavy"))));
        dm.createRecord(null, bench, 45, 1700086400000L, "b", new ArrayList<>());
        dm.createRecord(null, run, 5, 1700000000000L, "c", new ArrayList<>());
        // The filter names bench, so deleting bench must clear its link rows and the loaded
        // filter's type list.
        dm.createFilter("f", 0, 0, false, false, 0, 0, false, false, 0, false,
                new ArrayList<>(), false, false, new ArrayList<>(Arrays.asList(bench)), true, false);
        openList();
        // Bench is row 0 and Run is row 1; the later row positions depend on this order.
        assertEquals("Bench", label(0).getText().toString());

        rowAction(0, ViewIds.menu_mode_action_list_edit);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText name = form.findViewById(R.id.record_creator_chooser_name);
        EditText min = form.findViewById(R.id.record_creator_chooser_minimum);
        EditText max = form.findViewById(R.id.record_creator_chooser_maximum);
        assertEquals("Bench", name.getText().toString());
        assertEquals("0", min.getText().toString());
        assertEquals("100", max.getText().toString());
        name.setText("Incline bench");
        // Clearing one range field must disable Save until it holds a value again.
        min.setText("");
        assertFalse(form.findViewById(R.id.record_creator_chooser_save).isEnabled()); // an empty range value can't be saved
        min.setText("20");
        max.setText("60");
        form.findViewById(R.id.record_creator_chooser_save).performClick();
        // Runs the posted main-looper work so the dialog closes and the list refreshes before the
        // checks.
        idle();
        assertFalse(form.isShowing());
        assertEquals("Incline bench", label(0).getText().toString());

        openList();
        ExerciseSet read = dm.getRecordType(bench.getId());
        // Only the name and range were edited; colour, the three flags (concatenated without
        // spaces), input style, fraction digits and sensitivity must all keep their values from
        // creation.
        assertEquals("Incline bench " + 0xFF336699 + " truetruefalse SLIDERS 20-60 1 30",
                read.getName() + " " + read.getColor() + " " + read.isDescriptionOn() + read.isTagsOn() + read.isTimeOn() + " " + read.getType()
                        + " " + read.getMin() + "-" + read.getMax() + " " + read.getFractionDigits() + " " + read.getSensitivity());
        // Both bench entries stay under the renamed type, looked up by its unchanged id.
        assertEquals(2, dm.getRecordsOfType(read).size());

        // A standard type switched to scrollers keeps the range typed with it.
        assertEquals("Run", label(1).getText().toString());
        rowAction(1, ViewIds.menu_mode_action_list_edit);
        form = ShadowDialog.getLatestDialog();
        // Run was created STANDARD with range 0-0. After it switches to scrollers only the maximum
        // is typed, so the stored range should become 0-200.
        form.findViewById(R.id.record_creator_chooser_value_radio_scrollers).performClick();
        form.<EditText>findViewById(R.id.record_creator_chooser_maximum).setText("200");
        form.findViewById(R.id.record_creator_chooser_save).performClick();
        idle();

        assertEquals(2, count(TagsMeasurementTable.CONTENT_URI, null) + count(FiltersRecordTypesTable.CONTENT_URI, null));
        // Row 0 is the renamed bench type.
        rowAction(0, ViewIds.menu_mode_action_list_delete);
        assertEquals(1, list(types, ViewIds.action_list).getAdapter().getCount());
        assertEquals("Run", label(0).getText().toString());
        // The id as a string, for the "?" selection arguments of count.
        String type = "" + bench.getId();
        assertEquals(0, count(RecordTypesTable.CONTENT_URI, "_id=?", type));
        assertEquals(0, count(RecordsTable.CONTENT_URI, "type_id=?", type));
        assertEquals(0, count(TagsMeasurementTable.CONTENT_URI, null));
        assertEquals(0, count(FiltersRecordTypesTable.CONTENT_URI, null));
        assertEquals(Collections.emptyList(), ((Exercise) dm.getFilters().get(0)).getRecordTypes()); // nor does the loaded filter
        // A fresh start must load only Run, with the range set in its edit.
        main();
        assertEquals(Collections.singletonList(run), dm.getRecordTypes());
        read = (ExerciseSet) dm.getRecordTypes().get(0);
        assertEquals("SCROLLERS 0-200", read.getType() + " " + read.getMin() + "-" + read.getMax());
        // Only Run's entry "c" survives the delete.
        assertEquals(1, dm.getAllRecords().size());
        assertEquals("c", ((Workout) dm.getAllRecords().get(0)).getComment());
    }

    /**
     * The label view inside the row at position in the list activity's action list.
     */
    private TextView label(int position) {
        return row(types, ViewIds.action_list, position).findViewById(R.id.action_list_item);
    }

    /**
     * Clicking the label selects the row first; modeAction then fires the menu item id on that
     * selection.
     */
    private void rowAction(int position, int id) {
        label(position).performClick();
        modeAction(types, id);
    }

    /**
     * No arguments become null selection args, so a where clause without "?" (or null) is still
     * accepted; try-with-resources closes the cursor after counting.
     */
    private int count(Uri table, String where, String... args) {
        try (Cursor c = main.getContentResolver().query(table, null, where, args.length == 0 ? null : args, null)) {
            return c.getCount();
        }
    }
}
