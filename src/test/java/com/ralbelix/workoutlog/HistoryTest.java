/*
 * Exercises the History tab with two Squat entries on consecutive evenings: newest-first order in
 * the simple and extended row styles, the details screen following saves and deletes, editing
 * value, note and date, and deleting from a row's long-press menu and from the details screen.
 * rows() renders each visible row as "value name date [note tags]|", counting hidden fields as
 * empty text. Details and edit screens are reached by clicking list items and menu items. tagLinks
 * queries the tag-link table through the content resolver to check that a deleted entry leaves no
 * links behind.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.TagsMeasurementTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** J6-J9: the History tab, entry details, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity main;
    private ExerciseSet squat;
    private Workout older, newer;

    @Before
    public void logEntries() {
        main = main();
        DataManager dm = DataManager.getInstance();
        squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, true, ValueInputStyle.STANDARD, 0, 200, 1, 0);
        // The older entry has one tag and the newer one two, so tag lists of both lengths appear
        // in rows and details.
        older = dm.createRecord(null, squat, 40, at(1), "light", Collections.singletonList(dm.getTag("legs")));
        newer = dm.createRecord(null, squat, 42.5, at(2), "heavy", Arrays.asList(dm.getTag("legs"), dm.getTag("gym")));
        // The History tab is opened after the entries exist, so its list starts with both.
        tab(main, 1);
    }

    private static long at(int day) {
        Calendar c = Calendar.getInstance();
        // Every entry falls at 18:30 with zero milliseconds, so a stored timestamp can be compared
        // with at(day) exactly.
        c.set(2024, Calendar.MARCH, day, 18, 30, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view counts as empty text, which keeps the separators in place whichever row
        // style is shown.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Each row as "value name date [comment tags]". */
    private String rows() {
        ListView list = list(main, android.R.id.list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(text(row, R.id.list_item_value)).append(' ').append(text(row, R.id.list_item_name)).append(' ')
                    .append(text(row, R.id.list_item_date));
            // Only rows in the extended style have a description view, so simple rows end after
            // the date.
            if (row.findViewById(R.id.list_item_description) != null)
                sb.append(' ').append(text(row, R.id.list_item_description)).append(' ').append(text(row, R.id.list_item_tags));
            sb.append('|');
        }
        return sb.toString();
    }

    private static String date(int day) {
        // Formats the date in the default locale's medium style, which the expected row and detail
        // texts use.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(at(day)));
    }

    private ItemInfoActivity openInfo(int position) {
        ListView list = list(main, android.R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
        // Returns the details activity that the click started.
        return next(main, ItemInfoActivity.class);
    }

    private void rowMenu(int position, int option) {
        ListView list = list(main, android.R.id.list);
        // Calls the long-click listener directly to open the row's option dialog, then picks an
        // option by its position in that dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    private static int tagLinks(Workout record) {
        // Counts the tag-link rows whose measurement_id is the entry's id; try-with-resources
        // closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(TagsMeasurementTable.CONTENT_URI,
                null, "measurement_id = ?", new String[]{"" + record.getId()}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void listNewestFirstInBothStyles() {
        // The newest entry comes first, and a whole value is shown without ".0".
        assertEquals("42.5 Squat " + date(2) + "|40 Squat " + date(1) + "|", rows());

        shadowOf(main).clickMenuItem(R.id.menu_historySettings);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.history_settings_extended).performClick();
        idle();
        // In the extended style each tag is followed by ", ", and picking a style closes the
        // settings dialog.
        assertEquals("42.5 Squat " + date(2) + " heavy legs, gym, |40 Squat " + date(1) + " light legs, |", rows());
        assertFalse(dialog.isShowing());

        shadowOf(main).clickMenuItem(R.id.menu_historySettings);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.history_settings_simple).performClick();
        assertEquals("42.5 Squat " + date(2) + "|40 Squat " + date(1) + "|", rows());
    }

    @Test
    public void tapShowsDetailsAndFollowsChanges() {
        ItemInfoActivity info = openInfo(0);
        assertEquals("42.5", ((TextView) info.findViewById(R.id.item_info_value)).getText().toString());
        assertEquals(date(2), ((TextView) info.findViewById(R.id.item_info_date)).getText().toString());
        assertEquals("heavy", ((TextView) info.findViewById(R.id.item_info_description)).getText().toString());
        assertEquals("legs; gym; ", ((TextView) info.findViewById(R.id.item_info_tags)).getText().toString());
        // A second details screen for the same entry is built and destroyed to check that destroy
        // removes it from DataManager's private listener list, read by reflection.
        ActivityController<ItemInfoActivity> closed = Robolectric.buildActivity(ItemInfoActivity.class, info.getIntent()).setup();
        closed.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<List<?>>getField(DataManager.getInstance(), "listeners").contains(closed.get()));

        newer.setComment("changed");
        DataManager.getInstance().saveRecord(newer);
        // Saving the entry updates the open details screen, and deleting it closes the screen.
        assertEquals("changed", ((TextView) info.findViewById(R.id.item_info_description)).getText().toString());
        DataManager.getInstance().deleteRecord(newer);
        assertTrue(info.isFinishing());
    }

    @Test
    public void editValueAndNote() {
        // Position 1 is the older entry, since the list shows the newest first.
        ItemInfoActivity info = openInfo(1);
        shadowOf(info).clickMenuItem(R.id.menu_mode_edit);
        ItemEditActivity edit = next(info, ItemEditActivity.class);
        EditText value = edit.findViewById(ViewIds.input_field);
        EditText note = edit.findViewById(R.id.data_description);
        // The edit field shows the value as a double, "40.0", whereas the list shows "40".
        assertEquals("40.0", value.getText().toString());
        assertEquals("light", note.getText().toString());
        value.setText("45.5");
        note.setText("better");
        edit.findViewById(R.id.data_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the day changes; the check below expects the 18:30 time to be kept.
        picker.updateDate(2024, Calendar.MARCH, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(edit).clickMenuItem(R.id.menu_mode_save);
        assertTrue(edit.isFinishing());
        // The edited entry now has the latest date, so it moves to the top of the list.
        assertEquals("45.5 Squat " + date(3) + "|42.5 Squat " + date(2) + "|", rows()); // moved to its new place

        startMain();
        Workout read = DataManager.getInstance().getRecord(older.getId());
        assertEquals(45.5, read.getValue(), 0);
        assertEquals("better", read.getComment());
        assertEquals(at(3), read.getTimestamp());
        // The edit must keep the entry's existing tag.
        assertEquals("legs", read.getTags().get(0).getName());
    }

    @Test
    public void deleteFromRowMenuAndDetails() {
        Workout third = DataManager.getInstance().createRecord(null, squat, 50, at(3), "", Collections.emptyList());
        // With the day-3 entry at the top, position 1 is the newer entry, and option 1 of its row
        // menu deletes it.
        rowMenu(1, 1);
        assertEquals("50 Squat " + date(3) + "|40 Squat " + date(1) + "|", rows());

        ItemInfoActivity info = openInfo(0);
        shadowOf(info).clickMenuItem(R.id.menu_mode_delete);
        assertTrue(info.isFinishing());
        assertEquals("40 Squat " + date(1) + "|", rows());

        startMain();
        assertNull(DataManager.getInstance().getRecord(newer.getId()));
        assertNull(DataManager.getInstance().getRecord(third.getId()));
        // The deleted entry had two tag links and must have none left, while the remaining entry
        // keeps its one link.
        assertEquals(0, tagLinks(newer));
        assertEquals(1, DataManager.getInstance().getAllRecords().size());
        assertEquals(1, tagLinks(older));
    }
}
