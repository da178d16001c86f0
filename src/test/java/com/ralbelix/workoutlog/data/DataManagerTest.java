/*
 * Checks that rows written through DataManager can be read back through the app's content provider
 * URIs, using Robolectric's content resolver. Before each test, load() takes the application and
 * the DataManager from AppDriver. column() queries one URI and returns one column as sorted
 * strings, so assertions do not depend on row order. The first test writes a record type, two
 * records, tags, a filter and reminders, then reads each back by table URI or id URI. It then
 * checks id-URI updates and deletes, tag-link URIs and a refused insert. The second test registers
 * a listener and checks the order of change events.
 */
package com.ralbelix.workoutlog.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.AppDriver;
import com.ralbelix.workoutlog.data.db.FiltersRecordTypesTable;
import com.ralbelix.workoutlog.data.db.FiltersTable;
import com.ralbelix.workoutlog.data.db.RecordTypesTable;
import com.ralbelix.workoutlog.data.db.RecordsTable;
import com.ralbelix.workoutlog.data.db.RemindersTable;
import com.ralbelix.workoutlog.data.db.TagsMeasurementTable;
import com.ralbelix.workoutlog.data.db.TagsTable;
import com.ralbelix.workoutlog.data.db.UsersTable;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J26: the content provider gives callers the rows DataManager writes, set up as MainActivity.setupActivity does. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    /**
     * Stored as a record's time and compared as text with the record's hour column, so its digits
     * must come back unchanged.
     */
    private static final long T1 = 1717999200000L; // 2024-06-10, whole seconds
    private Application app;
    private DataManager dm;

    /** What the app does on start. */
    @Before
    public void load() {
        app = RuntimeEnvironment.getApplication();
        dm = AppDriver.loadedData();
    }

    /**
     * Copies into an ArrayList, because Arrays.asList alone gives a fixed-size list.
     */
    private static List<BaseTag> tags(BaseTag... tags) {
        return new ArrayList<>(Arrays.asList(tags));
    }

    /** One column of the rows a provider URI gives. */
    private List<String> column(Uri uri, String column, String where, String... args) {
        List<String> values = new ArrayList<>();
        // With no arguments, null is passed as selectionArgs, so a selection without '?' (or a
        // null one) is used as it stands.
        Cursor c = app.getContentResolver().query(uri, null, where, args.length == 0 ? null : args, null);
        while (c.moveToNext()) values.add(c.getString(c.getColumnIndex(column)));
        // Closed only after every row is read; the values are already copied out as strings.
        c.close();
        // Sorting is on strings, so "10" sorts before "9"; expected lists are compared in that
        // order.
        Collections.sort(values);
        return values;
    }

    @Test
    public void providerUrisGiveDataManagerRows() {
        ExerciseSet bench = dm.createRecordType("Bench", 0xFF336699, true, true, true, ValueInputStyle.SLIDERS, 80, 100, 1, 30);
        BaseTag heavy = dm.getTag("heavy");
        BaseTag light = dm.getTag("light");
        Workout r1 = dm.createRecord(null, bench, 80.5, T1, "first", tags(heavy, light));
        // One day later (86400000 ms is 24 hours), and tagged only heavy; the tag-link checks
        // below rely on this single tag.
        Workout r2 = dm.createRecord(null, bench, 100, T1 + 86400000L, "", tags(heavy));
        Exercise filter = dm.createFilter("f", 0, 0, false, false, 0, 0, false, false, 3, true, tags(heavy), true,
                false, new ArrayList<>(Arrays.asList(bench)), true, true);
        // As text, to serve as the user_id=? argument.
        String user = "" + dm.getCurrentProfile().getId();
        List<String> ids = new ArrayList<>();
        // Sorted to match column(), which sorts the provider's _id values the same way.
        for (Workout w : (List<Workout>) dm.getAllRecords()) ids.add("" + w.getId());
        Collections.sort(ids);
        assertEquals(ids, column(RecordsTable.CONTENT_URI, "_id", "user_id=?", user));
        // Appending the id to the table URI addresses one row, so each query below yields exactly
        // one value.
        Uri record = Uri.parse(RecordsTable.CONTENT_URI + "/" + r1.getId());
        // getString gives the stored double as "80.5".
        assertEquals(Arrays.asList("80.5"), column(record, "value", null));
        assertEquals(Arrays.asList("first"), column(record, "description", null));
        assertEquals(Arrays.asList("" + T1), column(record, "hour", null));
        assertEquals(Arrays.asList("" + bench.getId()), column(record, "type_id", null));
        // r1 has two link rows, one for heavy and one for light.
        assertEquals(Arrays.asList("" + heavy.getId(), "" + light.getId()),
                column(TagsMeasurementTable.CONTENT_URI, "tag_id", "measurement_id=?", "" + r1.getId()));
        assertEquals(Arrays.asList("Bench"),
                column(Uri.parse(RecordTypesTable.CONTENT_URI + "/" + bench.getId()), "name", null));
        assertEquals(Arrays.asList("heavy", "light"), column(TagsTable.CONTENT_URI, "tag_name", "user_id=?", user));
        assertEquals(Arrays.asList(dm.getCurrentProfile().getName()),
                column(Uri.parse(UsersTable.CONTENT_URI + "/" + user), "user_name", null));
        Uri filterUri = Uri.parse(FiltersTable.CONTENT_URI + "/" + filter.getId());
        assertEquals(Arrays.asList("f"), column(filterUri, "filter_name", null));
        assertEquals(Arrays.asList("1"), column(filterUri, "filter_record_types_toggle", null));
        assertEquals(Arrays.asList("" + bench.getId()),
                column(FiltersRecordTypesTable.CONTENT_URI, "record_type_id", "filter_id=?", "" + filter.getId()));
        long reminder = dm.addReminder(T1, 2, "go", true).getId();
        assertEquals(Arrays.asList("go"),
                column(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder), "description", null));
        // An id URI keeps a caller's OR selection within its row.
        long other = dm.addReminder(T1, 2, "stay", true).getId();
        ContentValues note = new ContentValues();
        note.put("description", "went");
        // The selection matches both "go" and "stay", yet the count is 1, because the id URI
        // limits the update to the "go" row, which becomes "went".
        assertEquals(1, app.getContentResolver().update(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder), note,
                "description=? OR description=?", new String[]{"go", "stay"}));
        // Again only the addressed row goes; the "stay" reminder is then found by its own id
        // below.
        assertEquals(1, app.getContentResolver().delete(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder),
                "description=? OR description=?", new String[]{"went", "stay"}));
        assertEquals(Arrays.asList("stay"), column(RemindersTable.CONTENT_URI, "description", "_id=?", "" + other));
        // A tag link's URI, as insert returns it, reads, updates and deletes that link.
        ContentValues link = new ContentValues();
        link.put("tag_id", light.getId());
        link.put("measurement_id", r2.getId());
        // The returned URI ends in the new link's rowid, which the next update uses as its
        // selection argument.
        Uri linkUri = app.getContentResolver().insert(TagsMeasurementTable.CONTENT_URI, link);
        assertEquals(Arrays.asList("" + light.getId()), column(linkUri, "tag_id", null));
        // Rewriting the same values still counts one row changed.
        assertEquals(1, app.getContentResolver().update(linkUri, link, null, null));
        assertEquals(1, app.getContentResolver().update(TagsMeasurementTable.CONTENT_URI, link, "rowid=?",
                new String[]{linkUri.getLastPathSegment()}));
        // After the delete, r2 keeps only its heavy link.
        assertEquals(1, app.getContentResolver().delete(linkUri, null, null));
        assertEquals(Arrays.asList("" + heavy.getId()),
                column(TagsMeasurementTable.CONTENT_URI, "tag_id", "measurement_id=?", "" + r2.getId()));
        // A row the provider refuses (a taken user name) gives no URI.
        ContentValues taken = new ContentValues();
        taken.put("user_name", dm.getCurrentProfile().getName());
        // insert gives null rather than a URI for the refused row.
        assertNull(app.getContentResolver().insert(UsersTable.CONTENT_URI, taken));
    }

    @Test
    public void removedReminderAndSavedFilterReachListeners() {
        List<DataChangeType> seen = new ArrayList<>();
        // The listener collects every DataChangeType in the order it is reported.
        dm.addListener(seen::add);
        dm.removeReminder(dm.addReminder(T1, 2, "go", true));
        dm.saveFilter(dm.createFilter("f", 0, 0, false, false, 0, 0, false, false, 0, false,
                new ArrayList<>(), false, false, new ArrayList<>(), false, false));
        // One event per call is expected: adding and removing the reminder give REMINDER twice,
        // and creating and saving the filter give FILTER twice.
        assertEquals(Arrays.asList(DataChangeType.REMINDER, DataChangeType.REMINDER, DataChangeType.FILTER,
                DataChangeType.FILTER), seen);
    }
}
