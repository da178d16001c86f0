package com.ralbelix.workoutlog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.WorkoutDataStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Steps the job tests share: start the app, follow screens, lay out lists, action modes, input dialogs. */
public final class AppDriver {
    private AppDriver() {}

    /** DataManager as in a new process: no store, no listeners (else the activities of earlier tests stay listening). */
    public static DataManager freshData() {
        DataManager dm = DataManager.getInstance();
        dm.setDataAccess(null);
        ReflectionHelpers.<List<?>>getField(dm, "listeners").clear();
        return dm;
    }

    /** The data layer loaded as MainActivity.setupActivity loads it on start, without an activity. */
    public static DataManager loadedData() {
        DataManager dm = freshData();
        dm.setDataAccess(new WorkoutDataStore(RuntimeEnvironment.getApplication()));
        dm.loadData(RuntimeEnvironment.getApplication());
        return dm;
    }

    /** Starts MainActivity as in a new process: the app loads the database again, ads not yet closed. */
    public static ActivityController<MainActivity> startMain() {
        freshData();
        MainActivity.adsDismissed = false;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    public static MainActivity main() {
        return startMain().get();
    }

    /** Selects the main screen's tab: 0 Data, 1 History, 2 Graph, 3 Statistics. */
    public static void tab(MainActivity main, int index) {
        main.getActionBar().selectTab(main.getActionBar().getTabAt(index));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that from started last, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Picks the menu item and sets up the activity it starts. */
    public static <T extends Activity> T open(Activity from, int item, Class<T> type) {
        shadowOf(from).clickMenuItem(item);
        return next(from, type);
    }

    /** The list with this id, laid out so that its rows exist. */
    public static ListView list(Activity activity, int id) {
        idle();
        ListView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static View row(Activity activity, int listId, int position) {
        return list(activity, listId).getChildAt(position);
    }

    /** Runs this item of the action mode that a row opened. */
    public static void modeAction(Activity activity, int id) {
        ActionMode mode = ReflectionHelpers.getField(activity.getWindow().getDecorView(), "mPrimaryActionMode");
        assertTrue(mode.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** Types into the latest text dialog and confirms. */
    public static void input(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(ViewIds.dialog_get_string_text)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
