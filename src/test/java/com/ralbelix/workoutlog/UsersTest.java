package com.ralbelix.workoutlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.picker.Color2;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.db.RecordsTable;
import com.ralbelix.workoutlog.data.db.TagsTable;
import com.ralbelix.workoutlog.data.db.UsersTable;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J17: the users manager from MainActivity's menu: add, rename, switch, delete. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    private MainActivity main;
    private UsersManagerActivity users;

    @Before
    public void open() {
        DataManager.getInstance().setDataAccess(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_users);
        users = Robolectric.buildActivity(UsersManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addRenameSwitchLogAndDelete() {
        DataManager dm = DataManager.getInstance();
        User first = dm.getCurrentProfile();
        log("Squat", "first's", "legs");
        add("Anna");
        add("Ben");
        assertEquals(Arrays.asList("Default user", "Anna", "Ben"), names());

        modeAction(1, ViewIds.menu_mode_action_list_edit);
        input("Carla");
        assertEquals(Arrays.asList("Default user", "Carla", "Ben"), names());
        assertEquals("Carla", radio(1).getText().toString());

        radio(1).performClick();
        User carla = dm.getCurrentProfile();
        assertEquals("Carla", carla.getName());
        assertTrue(radio(1).isChecked());
        assertFalse(radio(0).isChecked());
        assertEquals(0, dm.getAllRecords().size());
        assertEquals(0, dm.getRecordTypes().size());
        log("Run", "carla's", "easy");
        main.getActionBar().getTabAt(1).select();
        idle();
        ListView history = main.findViewById(android.R.id.list);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("carla's", ((Workout) history.getAdapter().getItem(0)).getComment());

        // the first user (not the current one) goes with its data; Carla's entry keeps its tag
        modeAction(0, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Carla", "Ben"), names());
        assertEquals(carla, dm.getCurrentProfile());
        assertTrue(radio(0).isChecked());
        for (Uri table : new Uri[]{RecordsTable.CONTENT_URI, RecordTypesTable.CONTENT_URI, TagsTable.CONTENT_URI}) {
            assertEquals(table.toString(), 0, count(table, "user_id=" + first.getId()));
        }
        assertEquals(0, count(UsersTable.CONTENT_URI, "_id=" + first.getId()));

        DataManager.getInstance().setDataAccess(null);
        open();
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
        add("");
        assertEquals("Please enter some text.", ShadowToast.getTextOfLatestToast());
        // an existing name gives the existing user: listed once
        add("Default user");
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, null));
        // the only user is not deleted
        modeAction(0, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, null));

        // renaming to another user's name is refused
        add("Ben");
        modeAction(1, ViewIds.menu_mode_action_list_edit);
        input("Default user");
        assertEquals(Arrays.asList("Default user", "Ben"), names());
        assertEquals(1, count(UsersTable.CONTENT_URI, "user_name='Ben'"));

        // deleting the current user makes the first remaining one current
        radio(1).performClick();
        modeAction(1, ViewIds.menu_mode_action_list_delete);
        assertEquals(Arrays.asList("Default user"), names());
        assertEquals(first, dm.getCurrentProfile());
        assertTrue(radio(0).isChecked());
    }

    private void log(String type, String comment, String tag) {
        DataManager dm = DataManager.getInstance();
        ExerciseSet t = dm.createRecordType(type, 0xFF00AA00, true, true, true, Color2.STANDARD, 0, 0, 0, 0);
        dm.createRecord(null, t, 1, 1700000000000L, comment, new ArrayList<>(Arrays.asList(dm.getTag(tag))));
    }

    private void add(String name) {
        shadowOf(users).clickMenuItem(ViewIds.menu_action_list_create);
        input(name);
    }

    private void input(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(ViewIds.dialog_get_string_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        ListView list = users.findViewById(ViewIds.action_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((User) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private RadioButton radio(int row) {
        return list().getChildAt(row).findViewById(R.id.manage_users_list_item_RadioButton);
    }

    private void modeAction(int row, int id) {
        list().getChildAt(row).findViewById(R.id.manage_users_list_item_more).performClick();
        ActionMode mode = ReflectionHelpers.getField(users.getWindow().getDecorView(), "mPrimaryActionMode");
        assertTrue(mode.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private int count(Uri table, String where) {
        try (Cursor c = main.getContentResolver().query(table, null, where, null, null)) {
            return c.getCount();
        }
    }
}
