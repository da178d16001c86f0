/*
 * Drives MainActivity's Data tab from a fresh start. The tests cover the four tabs and the
 * one-time analytics notice, and creating a record type through the form, which is then checked in
 * RecordTypesTable through the content resolver. They also cover logging entries through the
 * standard input and the date picker, editing tags in WLPickerActivity, and the filter menu item
 * on each tab. Tests that check persistence call startMain to reload DataManager from the database
 * before reading back, since in-memory state could hide a missing write.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralbelix.extras.StringIds;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;
import com.ralbelix.workoutlog.tags.WLPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** J1, J25, J4, J2, J3: the start, creating a record type, logging entries with tags. */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {
    private MainActivity main;

    @Before
    public void start() {
        main = main();
    }

    private <T extends View> T view(int id) {
        // Idling first lets posted UI changes finish, so the lookup sees the current screen.
        idle();
        return main.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private ExerciseSet onlyType() {
        DataManager dm = DataManager.getInstance();
        assertEquals(1, dm.getRecordTypes().size());
        return (ExerciseSet) dm.getRecordTypes().get(0);
    }

    /** Logs an entry on the shown page with the value typed into the standard input. */
    private void log(String value, String note) {
        type(ViewIds.input_field, value);
        type(R.id.data_description, note);
        view(R.id.data_save).performClick();
        // The saved message sits in a custom toast view. The toasts are reset afterwards, so the
        // next log cannot pass on an earlier toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_text);
        assertEquals(main.getString(R.string.message_saved), toast.getText().toString());
        ShadowToast.reset();
    }

    private static List<String> names(List<? extends BaseTag> tags) {
        List<String> names = new ArrayList<>();
        for (BaseTag tag : tags) names.add(tag.getName());
        Collections.sort(names);
        return names;
    }

    private static View row(WLPickerActivity picker, String name) {
        ListView list = list(picker, ViewIds.action_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView box = list.getChildAt(i).findViewById(ViewIds.action_list_item_checkbox);
            // The checkbox text view is returned, and callers reach the row through getParent for
            // its more button.
            if (box.getText().toString().equals(name)) return box;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void firstStartShowsDataTabAndConsentOnce() {
        assertEquals(4, main.getActionBar().getTabCount());
        assertEquals(main.getString(R.string.action_data), main.getActionBar().getSelectedTab().getText());
        assertEquals(main.getString(R.string.action_stats), main.getActionBar().getTabAt(3).getText());
        assertTrue(view(R.id.new_workout).isShown());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(StringIds.google_analytics_tite), shadowOf(notice).getTitle().toString());
        String message = shadowOf((AlertDialog) notice).getMessage().toString();
        assertFalse(message, message.endsWith("?")); // a notice with OK only, opting out is in Settings
        assertTrue(message, message.contains(main.getString(R.string.main_menu_settings)));
        // Showing the notice stores 1 under key_analytics_license.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("key_analytics_license", 0));

        notice.dismiss();
        startMain();
        // After a restart the shown-dialog count is still 1, so the notice is not shown a second
        // time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void createRecordTypeThroughForm() {
        view(R.id.new_workout).performClick();
        View save = view(R.id.record_creator_chooser_save);
        view(R.id.record_creator_chooser_description_toggle).performClick();
        view(R.id.record_creator_chooser_value_toggle).performClick();
        // Save stays disabled while the name is empty.
        assertFalse(save.isEnabled());
        type(R.id.record_creator_chooser_name, "Squat");
        assertTrue(save.isEnabled());

        view(R.id.record_creator_chooser_value_radio_scrollers).performClick();
        // Choosing scrollers disables save until a valid range is entered. Minimum 60 above
        // maximum 50 keeps it disabled, and minimum 10 enables it once the name is typed again.
        assertFalse(save.isEnabled());
        type(R.id.record_creator_chooser_minimum, "60");
        type(R.id.record_creator_chooser_maximum, "50");
        type(R.id.record_creator_chooser_fraction_digits, "1");
        assertFalse(save.isEnabled());
        type(R.id.record_creator_chooser_minimum, "10");
        ((SeekBar) view(R.id.record_creator_chooser_sensitivity)).setProgress(30);
        type(R.id.record_creator_chooser_name, "");
        assertFalse(save.isEnabled());
        type(R.id.record_creator_chooser_name, "Squat");
        assertTrue(save.isEnabled());

        view(R.id.record_creator_chooser_color_view).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collect((ViewGroup) picker.getWindow().getDecorView(), bars);
        // The second bar sets the byte after alpha, which is red in ARGB: with the others at full,
        // the stored color is 0xFF33FFFF.
        bars.get(1).setProgress(0x33);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        save.performClick();
        idle();

        // The row is read straight from the table, so the check covers the stored columns and not
        // the in-memory model.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(RecordTypesTable.CONTENT_URI,
                null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Squat", c.getString(c.getColumnIndex("name")));
            assertEquals(0xFF33FFFF, c.getInt(c.getColumnIndex("color")));
            assertEquals("SCROLLERS", c.getString(c.getColumnIndex("value_toggle")));
            assertEquals(50, c.getInt(c.getColumnIndex("value_max")));
            assertEquals(1, c.getInt(c.getColumnIndex("value_fraction_digits")));
            assertEquals(30, c.getInt(c.getColumnIndex("sensitivity")));
            assertEquals(1, c.getInt(c.getColumnIndex("description_toggle")));
            assertEquals(0, c.getInt(c.getColumnIndex("tags_toggle")));
        }
        assertEquals("Squat", onlyType().getName());
        assertTrue(view(R.id.data_save).isShown());
        assertTrue(view(ViewIds.scroller_left).isShown());
        assertEquals("30.0", ((EditText) view(ViewIds.input_field)).getText().toString()); // the middle of 10..50
        // The creator form is gone from the screen once the type is saved.
        assertEquals(null, view(R.id.record_creator_chooser_save));
    }

    private static void collect(ViewGroup group, List<SeekBar> bars) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SeekBar) bars.add((SeekBar) child);
            else if (child instanceof ViewGroup) collect((ViewGroup) child, bars);
        }
    }

    @Test
    public void logTwoEntries() throws InterruptedException {
        DataManager.getInstance().createRecordType("Bench", 0xFF0000CC, true, false, true, ValueInputStyle.STANDARD, 0, 0, 0, 0);
        log("42.5", "heavy");
        view(R.id.data_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The second entry is dated March 3, while the first keeps today's date.
        picker.updateDate(2024, Calendar.MARCH, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(600); // the form's clock posts ticks behind the date
        log("20", "light");

        startMain();
        List<String> read = new ArrayList<>();
        for (Object o : DataManager.getInstance().getRecordsOfType(onlyType())) {
            read.add(((Workout) o).getValue() + " " + ((Workout) o).getComment() + " "
                    + new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Workout) o).getTimestamp())));
        }
        Collections.sort(read);
        // The first entry carries today's date, so the expected string is built from the current
        // day.
        assertEquals("[20.0 light 2024-03-03, 42.5 heavy " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "]",
                read.toString());
    }

    @Test
    public void pickTagsForEntry() {
        DataManager dm = DataManager.getInstance();
        ExerciseSet run = dm.createRecordType("Run", 0xFF00CC00, false, true, false, ValueInputStyle.STANDARD, 0, 0, 0, 0);
        // The record carries the tag "old", so deleting that tag can be checked against it.
        Workout old = dm.createRecord(null, run, 5, 1000, null, new ArrayList<>(Collections.singletonList(dm.getTag("old"))));
        // getTag is used here to create tags by name, so "gym" and "spare" exist before the picker
        // opens.
        dm.getTag("gym");
        dm.getTag("spare");
        idle();

        view(ViewIds.buttonTags).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        WLPickerActivity picker = Robolectric.buildActivity(WLPickerActivity.class, request).setup().get();
        shadowOf(picker).clickMenuItem(ViewIds.menu_action_list_create);
        // A tag is created as "legz" and then renamed to "legs" through the edit action.
        input("legz");
        ((View) row(picker, "legz").getParent()).findViewById(ViewIds.action_list_item_more).performClick();
        modeAction(picker, ViewIds.menu_mode_action_list_edit);
        input("legs");
        row(picker, "old").performLongClick();
        // Dialog item 1 deletes "old", and the check below shows that the tag is also gone from
        // the old record.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((View) row(picker, "spare").getParent()).findViewById(ViewIds.action_list_item_more).performClick();
        modeAction(picker, ViewIds.menu_mode_action_list_delete);
        assertEquals(2, list(picker, ViewIds.action_list).getAdapter().getCount()); // each delete took its own row
        // row throws when no row has this name, so the call asserts that "gym" is still listed.
        row(picker, "gym");
        // Clicking the row checks "legs" for the new entry.
        row(picker, "legs").performClick();
        assertEquals("[gym, legs]", names(dm.getTags()).toString());
        assertEquals("[]", names(dm.getRecord(old.getId()).getTags()).toString());

        picker.getActionBar().getCustomView().findViewById(ViewIds.action_bar_cose_button).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the main screen as the system would, so the Data
        // tab shows the picked tag.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TagsView tagsView = view(R.id.data_tagsView);
        assertEquals("legs", ((TextView) tagsView.findViewById(ViewIds.tag_item_tv_tv)).getText().toString());
        log("3", "");

        startMain();
        assertEquals("[gym, legs]", names(dm.getTags()).toString());
        assertEquals("[]", names(dm.getRecord(old.getId()).getTags()).toString());
        Workout entry = null;
        // The new entry is found by its value 3, since the old record of this type holds 5.
        for (Object o : dm.getRecordsOfType(onlyType())) if (((Workout) o).getValue() == 3) entry = (Workout) o;
        assertNotNull(entry);
        assertEquals("[legs]", names(entry.getTags()).toString());
    }

    @Test
    public void filterItemOncePerTab() {
        DataManager.getInstance().createRecordType("Bench", 0xFF0000CC, true, false, false, ValueInputStyle.STANDARD, 0, 0, 0, 0);
        // Each tab's own item proves that the tab's menu was built; tabs 0 and 3 share menu_users.
        int[] own = {R.id.menu_users, R.id.menu_historySettings, R.id.menu_graphSettings, R.id.menu_users};
        for (int t = 0; t < 4; t++) {
            tab(main, t);
            // The menu is rebuilt after switching tabs, so each check sees the selected tab's
            // items.
            main.invalidateOptionsMenu();
            idle();
            Menu menu = shadowOf(main).getOptionsMenu();
            assertNotNull(menu.findItem(own[t]));
            int filters = 0;
            // The filter item is counted across the whole menu, so a duplicate added by a tab
            // would fail the check.
            for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getItemId() == R.id.menu_filter) filters++;
            assertEquals(1, filters);
            shadowOf(main).clickMenuItem(R.id.menu_filter);
            assertEquals(DataFilterActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
