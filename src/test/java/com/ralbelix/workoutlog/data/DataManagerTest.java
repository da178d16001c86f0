package com.ralbelix.workoutlog.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.ui.picker.Color2;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.ExportImportTest;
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
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J26 data layer through DataManager, set up as MainActivity.setupActivity does. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private static final long T1 = 1717999200000L; // 2024-06-10, whole seconds
    private static final long T2 = T1 + 86400000L;
    private Application app;
    private DataManager dm;
    private ExerciseSet bench;
    private BaseTag heavy;
    private BaseTag light;
    private Workout r1;
    private Workout r2;

    /** What the app does on start; called again to read everything back from the database. */
    @Before
    public void load() {
        app = RuntimeEnvironment.getApplication();
        dm = DataManager.getInstance();
        dm.setDataAccess(new WorkoutDataStore(app));
        dm.hasDataFile(app);
    }

    private void createData() {
        bench = dm.createRecordType("Bench", 0xFF336699, true, true, true, Color2.SLIDERS, 80, 100, 1, 30);
        heavy = dm.getTag("heavy");
        light = dm.getTag("light");
        r1 = dm.createRecord(null, bench, 80.5, T1, "first", tags(heavy, light));
        r2 = dm.createRecord(null, bench, 100, T2, "", tags(heavy));
    }

    private static List<BaseTag> tags(BaseTag... tags) {
        return new ArrayList<>(Arrays.asList(tags));
    }

    private String type(ExerciseSet t) {
        return t.getNote() + " " + t.getColor() + " " + t.isCompleted() + t.isWarmup() + t.isFailed() + " "
                + t.getType() + " " + t.getMin() + "-" + t.getMax() + " " + t.getFractionDigits() + " " + t.getSensitivity();
    }

    private String records() {
        StringBuilder sb = new StringBuilder();
        for (Workout w : (List<Workout>) dm.getAllRecords()) {
            sb.append(dm.getRecordType(w.getStartTime()).getNote()).append(' ').append(w.getWeight()).append(' ')
                    .append(w.getTimestamp() / 1000).append(" '").append(w.getComment()).append("' [")
                    .append(w.getTagNames()).append("]; ");
        }
        return sb.toString();
    }

    /** One column of the rows a provider URI gives. */
    private List<String> column(Uri uri, String column, String where, String... args) {
        List<String> values = new ArrayList<>();
        Cursor c = app.getContentResolver().query(uri, null, where, args.length == 0 ? null : args, null);
        while (c.moveToNext()) values.add(c.getString(c.getColumnIndex(column)));
        c.close();
        Collections.sort(values);
        return values;
    }

    private List<String> ofUser(Uri uri, User user) {
        return column(uri, "_id", "user_id=?", "" + user.getId());
    }

    @Test
    public void createReadUpdateDelete() {
        createData();
        User ann = dm.getCurrentProfile();
        User bob = dm.getProfileByName("Bob");
        assertEquals(bob.getId(), dm.getProfileByName("Bob").getId()); // a taken name gives the stored user
        dm.saveProfile(bob);
        ExerciseSet run = dm.createRecordType("Run", 1, false, true, false, Color2.STANDARD, 0, 10, 0, 25);
        BaseTag slow = dm.getTag("slow");
        dm.createRecord(null, run, 5, T1, "bob", tags(slow));
        dm.createFilter("bob", 0, 0, false, false, 0, 0, false, false, 0, false, tags(slow), true, false,
                new ArrayList<>(Arrays.asList(run)), true, false);
        dm.addReminder(T1, 2, "go", true);
        dm.saveProfile(ann);

        load();
        assertEquals(ann, dm.getCurrentProfile());
        assertEquals(2, dm.getProfiles().size());
        assertEquals(Arrays.asList(bench), dm.getRecordTypes());
        assertEquals("Bench " + 0xFF336699 + " truetruetrue SLIDERS 80-100 1 30", type(dm.getRecordType(bench.getRestSeconds())));
        assertEquals("Bench 100.0 " + T2 / 1000 + " '' [heavy]; Bench 80.5 " + T1 / 1000 + " 'first' [heavy, light]; ",
                records());
        assertEquals(0, dm.getFilters().size());

        Workout w = dm.getRecord(r1.getSessionId());
        w.setWeight(90);
        w.setComment("edited");
        w.setExercises(tags(dm.getTag(light.getId())));
        dm.saveRecord(w);
        ExerciseSet t = dm.getRecordType(bench.getRestSeconds());
        t.setNote("Press");
        t.setReps(7);
        t.setWarmup(false);
        dm.updateRecordType(t);
        BaseTag hard = dm.getTag(heavy.getId());
        hard.setName("hard");
        dm.updateTag(hard);
        ann.setName("Ann");
        dm.updateProfile(ann);
        load();
        assertEquals("Ann", dm.getCurrentProfile().getName());
        assertEquals("Press 7 truefalsetrue SLIDERS 80-100 1 30", type(dm.getRecordType(bench.getRestSeconds())));
        assertEquals("Press 100.0 " + T2 / 1000 + " '' [hard]; Press 90.0 " + T1 / 1000 + " 'edited' [light]; ",
                records());

        // Removing Bob as the users screen does: his rows go, Ann's stay.
        dm.deleteProfile(bob);
        dm.saveProfile(dm.getCurrentProfile());
        for (Uri uri : new Uri[]{RecordsTable.CONTENT_URI, RecordTypesTable.CONTENT_URI, TagsTable.CONTENT_URI,
                FiltersTable.CONTENT_URI, RemindersTable.CONTENT_URI}) {
            assertEquals(uri.toString(), 0, ofUser(uri, bob).size());
        }
        assertEquals(Arrays.asList("" + ann.getId()), column(UsersTable.CONTENT_URI, "_id", null));
        assertEquals(0, column(FiltersRecordTypesTable.CONTENT_URI, "filter_id", null).size());
        load();
        assertEquals("Press 100.0 " + T2 / 1000 + " '' [hard]; Press 90.0 " + T1 / 1000 + " 'edited' [light]; ",
                records());

        dm.deleteTag(dm.getTag(light.getId()));
        assertEquals("[hard]", dm.getTags().toString().replaceAll("\\d+: ", ""));
        dm.deleteRecord(dm.getRecord(r2.getSessionId()));
        load();
        assertEquals("Press 90.0 " + T1 / 1000 + " 'edited' []; ", records());

        // A deleted record type takes its records and their tag links with it.
        w = dm.getRecord(r1.getSessionId());
        w.setExercises(tags(dm.getTag(heavy.getId())));
        dm.saveRecord(w);
        dm.deleteRecordType(dm.getRecordType(bench.getRestSeconds()));
        assertEquals(0, dm.getAllRecords().size());
        load();
        assertEquals(0, dm.getRecordTypes().size());
        assertEquals(0, dm.getAllRecords().size());
        assertEquals(0, column(TagsMeasurementTable.CONTENT_URI, "tag_id", null).size());
        assertEquals(0, ofUser(RecordsTable.CONTENT_URI, ann).size());
    }

    @Test
    public void providerUrisGiveDataManagerRows() {
        createData();
        Exercise filter = dm.createFilter("f", 0, 0, false, false, 0, 0, false, false, 3, true, tags(heavy), true,
                false, new ArrayList<>(Arrays.asList(bench)), true, true);
        String user = "" + dm.getCurrentProfile().getId();
        List<String> ids = new ArrayList<>();
        for (Workout w : (List<Workout>) dm.getAllRecords()) ids.add("" + w.getSessionId());
        Collections.sort(ids);
        assertEquals(ids, column(RecordsTable.CONTENT_URI, "_id", "user_id=?", user));
        Uri record = Uri.parse(RecordsTable.CONTENT_URI + "/" + r1.getSessionId());
        assertEquals(Arrays.asList("80.5"), column(record, "value", null));
        assertEquals(Arrays.asList("first"), column(record, "description", null));
        assertEquals(Arrays.asList("" + T1), column(record, "hour", null));
        assertEquals(Arrays.asList("" + bench.getRestSeconds()), column(record, "type_id", null));
        assertEquals(Arrays.asList("" + heavy.getId(), "" + light.getId()),
                column(TagsMeasurementTable.CONTENT_URI, "tag_id", "measurement_id=?", "" + r1.getSessionId()));
        assertEquals(Arrays.asList("Bench"),
                column(Uri.parse(RecordTypesTable.CONTENT_URI + "/" + bench.getRestSeconds()), "name", null));
        assertEquals(Arrays.asList("heavy", "light"), column(TagsTable.CONTENT_URI, "tag_name", "user_id=?", user));
        assertEquals(Arrays.asList(dm.getCurrentProfile().getName()),
                column(Uri.parse(UsersTable.CONTENT_URI + "/" + user), "user_name", null));
        Uri filterUri = Uri.parse(FiltersTable.CONTENT_URI + "/" + filter.getTimestamp());
        assertEquals(Arrays.asList("f"), column(filterUri, "filter_name", null));
        assertEquals(Arrays.asList("1"), column(filterUri, "filter_record_types_toggle", null));
        assertEquals(Arrays.asList("" + bench.getRestSeconds()),
                column(FiltersRecordTypesTable.CONTENT_URI, "record_type_id", "filter_id=?", "" + filter.getTimestamp()));
        long reminder = dm.addReminder(T1, 2, "go", true).getId();
        assertEquals(Arrays.asList("go"),
                column(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder), "description", null));
        // A row the provider refuses (a taken user name) gives no URI.
        ContentValues taken = new ContentValues();
        taken.put("user_name", dm.getCurrentProfile().getName());
        assertNull(app.getContentResolver().insert(UsersTable.CONTENT_URI, taken));
    }

    @Test
    @Config(shadows = ExportImportTest.ShadowXmlParse.class) // the JDK's SAX parser for the native Expat
    public void csvAndXmlRoundTrip() {
        createData();
        String before = records();
        for (String name : new String[]{"backup.xml", "backup.csv"}) {
            DataFormat format = name.endsWith("csv") ? new CsvWorkoutFormat(app) : new XmlDataFormat(app);
            new DataExporter(app).exportData(name, format);
            dm.deleteRecord((Workout) dm.getAllRecords().get(0));
            dm.importFile(new File(DataExporter.getExportDirectory(dm.getCurrentProfile()), name));
            assertEquals(name, before, records());
            assertEquals(1, dm.getRecordTypes().size());
            ExerciseSet t = (ExerciseSet) dm.getRecordTypes().get(0);
            // XML keeps every field; CSV keeps the name, the toggles and the value range, and a new
            // type gets a random colour, 0 fraction digits and sensitivity 25.
            assertEquals(name, name.endsWith("xml") ? type(bench)
                    : "Bench " + t.getColor() + " truetruetrue STANDARD 80-100 0 25", type(t));
        }
    }
}
