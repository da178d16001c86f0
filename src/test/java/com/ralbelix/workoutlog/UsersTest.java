/*
 * Tests the users manager opened from MainActivity's menu, covering adding, renaming, switching
 * and deleting users. Each test starts with openUsers; add clicks the create item and enters a
 * name through input. rowAction opens a row's more button and fires a mode action, and radio gives
 * the button that picks the current user. Data is kept per user: a switched-to user sees none of
 * another user's types, entries, filters or reminders. Deleting a user removes its rows from each
 * table queried by count.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.FiltersRecordTypesTable;
import com.ralbelix.workoutlog.data.db.FiltersTable;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.db.RecordsTable;
import com.ralbelix.workoutlog.data.db.RemindersTable;
import com.ralbelix.workoutlog.data.db.TagsTable;
import com.ralbelix.workoutlog.data.db.UsersTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J17: the users manager from MainActivity's menu: add, rename, switch, delete. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    private MainActivity main;
    private UsersManagerActivity users;

    /**
     * Also called again mid-test to reload both activities and check what persisted.
     */
    @Before
    public void openUsers() {
        main = main();
        users = open(main, R.id.menu_users, UsersManagerActivity.class);
    }

    @Test
    public void addRenameSwitchLogAndDelete() {
        DataManager dm = DataManager.getInstance();
        User first = dm.getCurrentProfile();
        // The first user gets a type, a tagged entry, one filter that links the type and one
        // reminder.
        ExerciseSet squat = log("Squat", "first's", "legs");
        dm.createFilter("f", 0, 0, false, false, 0, 0, false, false, 0, false, new ArrayList<>(), false, false,
                new ArrayList<>(Arrays.asList(squat)), true, false);
        dm.addReminder(1700000000000L, 2, "go", true);
        assertEquals(2, dm.getFilters().size() + dm.getReminders().size());
        add("Anna");
        add("Ben");
        // Users are listed in creation order, and the row positions below depend on it.
        assertEquals(Arrays.asList("Default user", "Anna", "Ben"), names());

        rowAction(1, ViewIds.menu_mode_action_list_edit);
        input("Carla");
        assertEquals(Arrays.asList("Default user", "Carla", "Ben"), names());
        assertEquals("Carla", radio(1).getText().toString());

        // Clicking the radio button makes that row's user the current profile.
        radio(1).performClick();
        User carla = dm.getCurrentProfile();
        assertEquals("Carla", carla.getName());
        assertTrue(radio(1).isChecked());
        assertFalse(radio(0).isChecked());
        // Carla starts with no entries, types, filters or reminders of her own.
        assertEquals(0, dm.getAllRecords().size());
        assertEquals(0, dm.getRecordTypes().size());
        assertEquals(0, dm.getFilters().size() + dm.getReminders().size());
        log("Run", "carla's", "easy");
        tab(main, 1);
        ListView history = main.findViewById(android.R.id.list);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("carla's", ((Workout) history.getAdapter().getItem(0)).getComment());

        // the first user (not the current one) goes with all its rows; Carla's entry keeps its tag
        rowAction(0, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Carla", "Ben"), names());
        assertEquals(carla, dm.getCurrentProfile());
        assertTrue(radio(0).isChecked());
        for (Uri table : new Uri[]{RecordsTable.CONTENT_URI, RecordTypesTable.CONTENT_URI, TagsTable.CONTENT_URI,
                FiltersTable.CONTENT_URI, RemindersTable.CONTENT_URI}) {
            // The table's URI is the assertion message, so a failure names the table that kept
            // rows.
            assertEquals(table.toString(), 0, count(table, "user_id=" + first.getId()));
        }
        assertEquals(0, count(UsersTable.CONTENT_URI, "_id=" + first.getId()));
        // The filter's link to Squat goes with the deleted filter.
        assertEquals(0, count(FiltersRecordTypesTable.CONTENT_URI, null));

        openUsers();
        assertEquals(Arrays.asList("Carla", "Ben"), names());
        assertEquals("Carla", dm.getCurrentProfile().getName());
        Workout entry = (Workout) dm.getAllRecords().get(0);
        assertEquals(1, dm.getAllRecords().size());
        assertEquals("carla's", entry.getComment());
        assertEquals("easy", entry.getTagNames());
    }

    @Test
    public void dialogRulesAndLastUser() {
        DataManager dm = DataManager.getInstance();
        User first = dm.getCurrentProfile();
        // An empty name gets a toast and adds no one.
        add("");
        assertEquals("Please enter some text.", ShadowToast.getTextOfLatestToast());
        // an existing name gives the existing user: listed once
        add("Default user");
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, null));
        // the only user is not deleted
        rowAction(0, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, null));

        // renaming to another user's name is refused
        add("Ben");
        rowAction(1, ViewIds.menu_mode_action_list_edit);
        // Renaming Ben to an existing name leaves exactly one row named Ben.
        input("Default user");
        assertEquals(Arrays.asList("Default user", "Ben"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, "user_name='Ben'"));

        // deleting the current user makes the first remaining one current
        radio(1).performClick();
        rowAction(1, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(first, dm.getCurrentProfile());
        assertTrue(radio(0).isChecked());
    }

    /**
     * Creates the type and one entry carrying the named tag for the current user.
     */
    private ExerciseSet log(String type, String comment, String tag) {
        DataManager dm = DataManager.getInstance();
        ExerciseSet t = dm.createRecordType(type, 0xFF00AA00, true, true, true, ValueInputStyle.STANDARD, 0, 0, 0, 0);
        dm.createRecord(null, t, 1, 1700000000000L, comment, new ArrayList<>(Arrays.asList(dm.getTag(tag))));
        return t;
    }

    private void add(String name) {
        shadowOf(users).clickMenuItem(ViewIds.menu_action_list_create);
        input(name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListView list = list(users, ViewIds.action_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((User) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private RadioButton radio(int position) {
        return row(users, ViewIds.action_list, position).findViewById(R.id.manage_users_list_item_RadioButton);
    }

    private void rowAction(int position, int id) {
        // The actions open from the row's more button, not from a click on the row.
        row(users, ViewIds.action_list, position).findViewById(R.id.manage_users_list_item_more).performClick();
        modeAction(users, id);
    }

    /**
     * The where clause is used as written with no arguments, so ids and names must already be
     * inside it.
     */
    private int count(Uri table, String where) {
        try (Cursor c = main.getContentResolver().query(table, null, where, null, null)) {
            return c.getCount();
        }
    }
}
