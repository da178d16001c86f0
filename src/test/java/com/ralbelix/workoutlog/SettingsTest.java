/*
 * Tests settings, erasing data, the feedback chooser, social links and the rate prompt, each
 * starting from a fresh MainActivity. AsyncTasks go to a paused executor, so background work such
 * as the CSV export runs only when worker.runAll is called. openSettings clicks the menu item and
 * follow builds the SettingsActivity from the recorded intent. tap finds a preference's row in the
 * settings list and clicks it, and choose and pressOk answer the dialog that opens.
 * logThreeEntries seeds three Squat entries one day apart, which the trend and CSV checks read.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.plot.DataPoint;
import com.ralbelix.extras.ui.plot.Graph.GraphLayer;
import com.ralbelix.extras.utils.AnalyticsConsent;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** J19 settings, J16 erase data, J20 feedback, J21 social alerts, J22 rate prompt: from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86400000L;
    /**
     * Holds submitted tasks until runAll is called, so the test decides when background work runs.
     */
    private final PausedExecutorService worker = new PausedExecutorService();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Set before the activity starts, so any AsyncTask it runs queues on worker.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        controller = startMain();
        main = controller.get();
    }

    /**
     * The values 10, 20 and 60 fall one day apart. The second description contains ";", the
     * separator chosen later, so the export must strip it from that field.
     */
    private static void logThreeEntries() {
        DataManager dm = DataManager.getInstance();
        ExerciseSet squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, false, ValueInputStyle.STANDARD, 0, 100, 1, 0);
        long t = 1709287200000L;
        dm.createRecord(null, squat, 10, t, "", Collections.emptyList());
        dm.createRecord(null, squat, 20, t + DAY, "a;b", Collections.emptyList());
        dm.createRecord(null, squat, 60, t + 2 * DAY, "", Collections.emptyList());
    }

    private SettingsActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        return follow(main);
    }

    /**
     * Asserts the next started intent targets SettingsActivity and builds the activity from that
     * same intent. It is also used after a theme or language change finishes the current settings
     * screen.
     */
    private static SettingsActivity follow(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** Taps the preference's row in the settings list. */
    private static void tap(SettingsActivity settings, String key) {
        // The preference fragment sits in the window content, and its list rows are the
        // preferences.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by comparing the Preference object itself. The click passes a
            // freshly made row view, and an AssertionError is thrown if no row holds that key.
            if (fragment.findPreference(key) == list.getAdapter().getItem(i)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError(key + " not listed");
    }

    /** Taps a list preference and picks the entry at index. */
    private static void choose(SettingsActivity settings, String key, int index) {
        tap(settings, key);
        // Picks the entry at index in the list dialog the preference opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    private static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The plot's layer map is private, so it is read by reflection; "Squattrend" is the key of the
     * Squat type's trend layer.
     */
    private List<DataPoint> trendPoints() {
        Map<String, GraphLayer> layers = ReflectionHelpers.getField(main.findViewById(R.id.plot), "layers");
        return layers.get("Squattrend").getItems();
    }

    @Test
    public void settingsThemeCsvTrendAndAnalytics() throws Exception {
        logThreeEntries();
        tab(main, 2);
        List<DataPoint> trend = trendPoints();
        // The running mean gives (10+20)/2 = 15 and then (10+20+60)/3 = 30 for the last point.
        assertEquals(3, trend.size()); // moving average: 10, 15, 30
        assertEquals(30, trend.get(2).y, 0.001);

        SettingsActivity settings = openSettings();
        assertEquals(R.style.Theme_Szyk_Workoutlog_Dark, (int) shadowOf(settings).callGetThemeResId());
        // Picking the second theme finishes the screen so it can start again with the light theme.
        choose(settings, "pref_theme", 1);
        assertTrue(settings.isFinishing());
        settings = follow(settings);
        assertEquals(R.style.Theme_Szyk_Workoutlog_Light, (int) shadowOf(settings).callGetThemeResId());

        // The second separator entry is ";", as the exported header line below shows.
        choose(settings, "csv_separator", 1);
        // The second trend entry switches to a linear fit, which the restart below picks up.
        choose(settings, "pref_trend_algorithm", 1);
        assertTrue(AnalyticsConsent.isLicensed(settings)); // the first start's notice turned it on
        tap(settings, "pref_analytics");
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(settings).getInt("key_analytics_license", 0));

        // Cycling MainActivity through stop and restart makes it redraw the graph with the changed
        // preferences.
        controller.pause().stop().restart().resume();
        idle();
        trend = trendPoints();
        // The points lie one day apart, so x = 0, 1, 2 with y = 10, 20, 60. The slope is
        // ((-1)(-20) + (1)(30)) / 2 = 25 and the intercept is 30 - 25 = 5, so the end points are 5
        // and 55.
        assertEquals(2, trend.size()); // linear fit end points
        assertEquals(5, trend.get(0).y, 0.01);
        assertEquals(55, trend.get(1).y, 0.01);

        ExportDataActivity export = open(main, R.id.menu_export, ExportDataActivity.class);
        export.findViewById(R.id.file_export_radio_data).performClick();
        export.findViewById(R.id.file_export_radio_csv).performClick();
        export.findViewById(R.id.file_export_radio_save).performClick();
        ((EditText) export.findViewById(R.id.file_export_filename)).setText("log");
        shadowOf(export).clickMenuItem(R.id.menu_mode_save);
        idle();
        // Runs the export task held by the paused executor; the idle after it handles what the
        // task posts back.
        worker.runAll();
        idle();
        // The export path is the profile name's folder under WorkoutLog on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "WorkoutLog/"
                + DataManager.getInstance().getCurrentProfile().getName() + "/log.csv");
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.startsWith("Date;Name;Value;Description;Tags\n"));
        assertTrue(csv, csv.contains(";Squat;20.0;ab;")); // the separator is taken out of descriptions

        // The third language entry must restart settings with a Russian locale.
        choose(settings, MainActivity.KEY_LANGUAGE, 2);
        assertEquals("ru", follow(settings).getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void eraseDataAfterConfirming() {
        logThreeEntries();
        DataManager dm = DataManager.getInstance();
        dm.getTag("legs");
        dm.addReminder(1709287200000L, 0, "gym", true);
        // A filter with no limits is applied so getWorkouts holds all three entries before the
        // erase.
        dm.applyFilters(Collections.singletonList(dm.createFilter("All", 0, 0, false, false, 0, 0, false, false, 0, false,
                Collections.emptyList(), false, false, null, false, false)), false);
        assertEquals(3, dm.getWorkouts().size());
        SettingsActivity settings = openSettings();
        tap(settings, "pref_erase_data");
        // Cancelling the confirm dialog must leave every entry in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, dm.getAllRecords().size());

        tap(settings, "pref_erase_data");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.dialog_title_erase_data), shadowOf(dialog).getTitle().toString());
        pressOk();
        assertEquals(0, dm.getAllRecords().size());
        // Erasing clears entries, record types, tags and the filtered list, while reminders and
        // the current profile remain.
        assertEquals(0, dm.getWorkouts().size()); // nor does the filtered view keep them
        assertEquals(0, dm.getRecordTypes().size());
        assertEquals(0, dm.getTags().size());
        assertEquals(1, dm.getReminders().size()); // reminders and the user are kept
        assertNotNull(dm.getCurrentProfile());
    }

    @Test
    public void feedbackChooser() {
        SettingsActivity settings = openSettings();
        tap(settings, "pref_contact");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals(settings.getString(R.string.e_mail), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body is three blank lines followed by the store link.
        assertEquals("\n\n\n" + settings.getString(R.string.url_play), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void socialNoticesOpenTheirPages() {
        SettingsActivity settings = openSettings();
        String[][] cases = {{"pref_googleplus", settings.getString(R.string.url_googleplus)},
                {"pref_facebook", settings.getString(R.string.url_facebook)}};
        for (String[] c : cases) {
            tap(settings, c[0]);
            // Declining a notice must start nothing. getNextStartedActivity removes the intent it
            // returns, so each check sees only the newest start.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertNull(shadowOf(settings).getNextStartedActivity());
            tap(settings, c[0]);
            pressOk();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(c[1]), view.getData());
        }
    }

    @Test
    public void ratePromptAfterFourteenDays() {
        String title = main.getString(R.string.dialog_rate_title);
        // The first start must not show the rate dialog; it only records the current time as the
        // stamp.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())));
        }
        long stamp = PreferenceManager.getDefaultSharedPreferences(main).getLong("RATING_TIME_STAMP", 0);
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < DAY);

        // The stamp is moved 13 and then 15 days back. Only the 15-day start may show the prompt.
        for (int days : new int[]{13, 15}) {
            PreferenceManager.getDefaultSharedPreferences(main).edit()
                    .putLong("RATING_TIME_STAMP", System.currentTimeMillis() - days * DAY).commit();
            // Clearing the recorded dialogs makes the latest one come from this start only.
            ShadowAlertDialog.reset();
            MainActivity next = main();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (days == 13) {
                assertNull(dialog);
                continue;
            }
            assertEquals(title, shadowOf(dialog).getTitle().toString());
            pressOk();
            // The dialog belongs to the newly started activity, so the store-page intent is read
            // from that activity.
            Intent view = shadowOf(next).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(main.getString(R.string.url_play)), view.getData());
        }
    }
}
