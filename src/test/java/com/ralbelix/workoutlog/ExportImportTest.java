/*
 * Drives the export and import screens end to end against two logged Squat entries and checks the
 * files written under external storage, the send intents and the failure toasts. Before each test,
 * logTwoEntries routes AsyncTask work to a paused executor, so export and import jobs run only
 * when runTasks drains it. The helpers open each screen from the main menu, pick options by radio
 * id and read files back byte for byte. The shadowed Xml.parse lets the import path read XML
 * through the JDK's SAX parser. The tests check XML, CSV and PDF contents, sending by content and
 * file URI, restoring after changes, and error handling.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.util.Xml;
import android.widget.TextView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.DataExporter;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.zip.Inflater;

import javax.xml.parsers.SAXParserFactory;

/** J13 export, J14 email data, J15 import: driven from MainActivity's options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExportImportTest.ShadowXmlParse.class)
public class ExportImportTest {
    /** android.util.Xml.parse needs the native Expat library, which Robolectric lacks: the JDK's SAX parser stands in. */
    @Implements(Xml.class)
    public static class ShadowXmlParse {
        @Implementation
        protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws Exception {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // A namespace-aware SAX reader fills in each element's localName, which a
            // non-namespace-aware reader may leave empty.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(in);
            // Maps the Xml.Encoding constant to a charset name, for example UTF_8 to "UTF-8" and
            // ISO_8859_1 to "ISO-8859-1".
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        }
    }

    /**
     * Radio button ids in three groups: DATA and PDF choose what is exported, XML and CSV the
     * format, SAVE and SEND the destination. startExport clicks one id from each group, so a PDF
     * export still passes a format.
     */
    private static final int DATA = R.id.file_export_radio_data, PDF = R.id.file_export_radio_pdf,
            XML = R.id.file_export_radio_xml, CSV = R.id.file_export_radio_csv,
            SAVE = R.id.file_export_radio_save, SEND = R.id.file_export_radio_send;
    /**
     * Holds every submitted task until runAll is called, which lets startExport observe the screen
     * while an export is still pending.
     */
    private final PausedExecutorService worker = new PausedExecutorService();
    private MainActivity main;
    /**
     * Timestamps of the two logged entries, used to build expected XML and to match restored
     * entries.
     */
    private long t1;
    private long t2;

    @Before
    public void logTwoEntries() {
        // Installed before main() so that any task started while the activity is set up lands in
        // the paused executor as well.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        main = main();
        DataManager dm = DataManager.getInstance();
        // The assertion in importRestoresExportedEntries shows what these arguments become: name,
        // colour, note, tag and time switches, input style SLIDERS, range 10 to 100, 1 fraction
        // digit and sensitivity 30.
        ExerciseSet squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, false, ValueInputStyle.SLIDERS, 10, 100, 1, 30);
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1, 10, 0, 0);
        // Zeroed milliseconds keep t1 on a whole second, so CSV rows, which carry seconds only,
        // still match it.
        c.set(Calendar.MILLISECOND, 0);
        t1 = c.getTimeInMillis();
        // Exactly one day later, so the CSV rows for the two entries differ only in the day.
        t2 = t1 + 86400000L;
        // The first entry has one tag and the second has two, which tests how single and multiple
        // tags are written.
        dm.createRecord(null, squat, 42.5, t1, "heavy", Arrays.asList(dm.getTag("legs")));
        dm.createRecord(null, squat, 50, t2, "light", Arrays.asList(dm.getTag("legs"), dm.getTag("gym")));
    }

    /**
     * Idles the main looper so posted UI work can queue its task, runs all queued background work,
     * then idles again so results posted back to the main thread get delivered.
     */
    private void runTasks() {
        idle();
        worker.runAll();
        idle();
    }

    /** Opens the export screen from the menu, picks the options, types the name and saves. */
    private ExportDataActivity export(int dataType, int format, int destination, String name) {
        // Lets the whole export finish before the caller looks at files or toasts.
        ExportDataActivity screen = startExport(dataType, format, destination, name);
        runTasks();
        return screen;
    }

    /**
     * Does not run the queued tasks, so the caller can inspect the screen mid-export.
     */
    private ExportDataActivity startExport(int dataType, int format, int destination, String name) {
        ExportDataActivity screen = open(main, R.id.menu_export, ExportDataActivity.class);
        screen.findViewById(dataType).performClick();
        screen.findViewById(format).performClick();
        screen.findViewById(destination).performClick();
        ((EditText) screen.findViewById(R.id.file_export_filename)).setText(name);
        // The save menu item starts the export; its work stays queued in the paused executor.
        shadowOf(screen).clickMenuItem(R.id.menu_mode_save);
        return screen;
    }

    private static File exported(String fileName) {
        // Exported files live in WorkoutLog/<current profile name>/ on external storage.
        return new File(Environment.getExternalStorageDirectory(), "WorkoutLog/"
                + DataManager.getInstance().getCurrentProfile().getName() + "/" + fileName);
    }

    private static String read(File file) throws Exception {
        // ISO-8859-1 maps each byte to one char, so binary PDF streams can be cut out of the
        // string and turned back into the same bytes with getBytes.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static String latestToast() {
        // Toasts use a custom view, so the message is read from its toast_text view rather than
        // from the toast's text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_text)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the PDF's chart is drawn for real
    public void exportsXmlCsvAndPdf() throws Exception {
        export(DATA, XML, SAVE, "log");
        String xml = read(exported("log.xml"));
        assertTrue(xml, xml.contains("<TAG_RECORD_TYPE><TAG_DESCRIPTION_TOGGLE>1</TAG_DESCRIPTION_TOGGLE>"));
        // The colour is a negative int, so the tag holds its signed decimal form, -3407872.
        assertTrue(xml, xml.contains("<name>Squat</name>") && xml.contains("<TAG_COLOR>" + 0xFFCC0000 + "</TAG_COLOR>"));
        assertTrue(xml, xml.contains("<record><date>" + t1 + "</date><value>42.5</value><description>heavy</description>"
                + "<tags><tag>legs</tag></tags><TAG_RECORD_TYPE>Squat</TAG_RECORD_TYPE></record>"));
        // The whole value 50 is written as a double, 50.0.
        assertTrue(xml, xml.contains("<date>" + t2 + "</date><value>50.0</value><description>light</description>"));

        // A separator in a type's name and a line break in a description would break the row.
        DataManager dm = DataManager.getInstance();
        // A comma in the type name and a newline in the note would otherwise split a CSV field or
        // a row.
        dm.createRecord(null, dm.createRecordType("Bench, wide", 0xFF0000CC, true, true, false, ValueInputStyle.SLIDERS, 10, 100, 1, 30),
                5, t1, "felt\ngood", Arrays.asList());
        export(DATA, CSV, SAVE, "log");
        String csv = read(exported("log.csv"));
        assertTrue(csv, csv.startsWith("Date,Name,Value,Description,Tags\n"));
        // Expected output: the comma is dropped from the name and the newline becomes a space; no
        // tags leave an empty last field before the row ends.
        assertTrue(csv, csv.contains("2024-03-01 10:00:00,Bench wide,5.0,felt good,\n"));
        // A tag is written as its name followed by " # ".
        assertTrue(csv, csv.contains("2024-03-01 10:00:00,Squat,42.5,heavy,legs # \n"));
        assertTrue(csv, csv.contains("2024-03-02 10:00:00,Squat,50.0,light,"));

        // PDF is a data-kind radio, so this is the PDF export; the file is written as log.pdf.
        export(PDF, XML, SAVE, "log");
        String pdf = read(exported("log.pdf"));
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("%%EOF"));
        // PDF text is drawn from literal strings in parentheses, so each expected text is searched
        // with its brackets; here 50 is printed without ".0".
        for (String text : new String[]{"(Log:)", "(Squat:)", "(Value=42.5)", "(Description: heavy)", "(Tags: legs)",
                "(Value=50)", "(Description: light)", "(1)"}) {
            assertTrue(text, pdf.contains(text));
        }
        // The chart: a 550 x 300 image on which the series (colour 0xCC0000) was drawn.
        int at = pdf.indexOf("/Width 550 /Height 300");
        assertTrue("chart image", at > 0);
        // Reads the number after "/Length " (8 characters) up to the dictionary's closing " >>",
        // which is the compressed stream size.
        int length = Integer.parseInt(pdf.substring(pdf.indexOf("/Length ", at) + 8, pdf.indexOf(" >>", at)));
        // Stream bytes begin right after "stream\n" (7 characters).
        int start = pdf.indexOf("stream\n", at) + 7;
        Inflater inflater = new Inflater();
        inflater.setInput(pdf.substring(start, start + length).getBytes(StandardCharsets.ISO_8859_1));
        // Inflates the stream into one byte each for red, green and blue per pixel: 550 * 300 * 3
        // = 495000 bytes.
        byte[] rgb = new byte[550 * 300 * 3];
        inflater.inflate(rgb);
        boolean series = false;
        for (int i = 0; i < rgb.length; i += 3) {
            int r = rgb[i] & 0xFF, g = rgb[i + 1] & 0xFF, b = rgb[i + 2] & 0xFF;
            // Counts a pixel as part of the series when it is clearly red: red above 128 and more
            // than 96 above both green and blue. The series colour 0xCC0000 (204, 0, 0) passes;
            // white, grey and black never do.
            series |= r > 0x80 && r - g > 0x60 && r - b > 0x60;
        }
        assertTrue("series drawn in the chart", series);

        // While the export runs, the screen keeps the orientation it has.
        RuntimeEnvironment.setQualifiers("+land");
        ExportDataActivity turned = startExport(DATA, XML, SAVE, "turned");
        // While the export task is still queued, the screen is locked to its current landscape
        // orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, turned.getRequestedOrientation());
        runTasks();
        // Once the task has run, the lock is released back to sensor-driven orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, turned.getRequestedOrientation());
    }

    @Test
    public void emailSendsTheExportThroughTheProvider() throws Exception {
        // SEND writes the file and starts a share chooser instead of only saving.
        ExportDataActivity screen = export(DATA, XML, SEND, "mail");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/xml", send.getType());
        assertEquals("Workout Log", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Up to this point external storage is not set to mounted, and the attachment is a content
        // URI served by the app's provider.
        assertEquals("content", uri.getScheme());
        // Not closed: closing a ParcelFileDescriptor needs --add-opens java.base/java.io on this JVM.
        String xml = new Scanner(screen.getContentResolver().openInputStream(uri), "UTF-8").useDelimiter("\\A").next();
        assertTrue(xml, xml.contains("<description>heavy</description>") && xml.contains("<description>light</description>"));
        // The export writes to a name ending in _tmp and must leave no such file behind.
        assertFalse(new File(screen.getCacheDir(), "mail.xml_tmp").exists());
        // The exporter hands back the finished file, not its temporary name.
        assertTrue(new DataExporter(screen).exportDataToCache("mail.xml", DataExporter.createFormat(0, screen)).exists());
        assertTrue(new DataExporter(screen).exportData("mail.csv", DataExporter.createFormat(1, screen)).exists());

        // With external storage mounted, the file goes to the profile's cache folder and is sent by file URI.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = export(DATA, CSV, SEND, "mail");
        send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attached path is WorkoutLog/<profile>/cache/mail.csv on external storage.
        assertEquals(exported("cache/mail.csv").getPath(), uri.getPath());
        assertTrue(read(exported("cache/mail.csv")).contains(",Squat,42.5,heavy,"));
    }

    /** Opens the import screen, taps the profile folder, then the file, and confirms. */
    private ImportDataActivity importFile(String fileName) {
        // The import list starts at the WorkoutLog folder: the first tap enters the profile
        // folder, the second picks the file and brings up a confirmation dialog.
        ImportDataActivity screen = open(main, R.id.menu_import, ImportDataActivity.class);
        tap(screen, DataManager.getInstance().getCurrentProfile().getName());
        tap(screen, fileName);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming queues the import, and runTasks then runs it to the end.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
        return screen;
    }

    private static void tap(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.file_import_list);
        // Compares each item's file name with the name, clicking only the first match; the row
        // view is created fresh because rows may not be laid out yet.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test when the file is not listed, instead of silently doing nothing.
        throw new AssertionError(name + " not listed");
    }

    private void assertEntriesRestored() {
        List<Workout> records = DataManager.getInstance().getAllRecords();
        // Exactly the two logged entries are expected, with no duplicates and no leftovers.
        assertEquals(2, records.size());
        for (Workout w : records) {
            // CSV keeps whole seconds only.
            boolean first = w.getTimestamp() / 1000 == t1 / 1000;
            // Matches each entry to t1 or t2 by second, since the CSV path drops milliseconds.
            assertEquals((first ? t1 : t2) / 1000, w.getTimestamp() / 1000);
            assertEquals(first ? 42.5 : 50, w.getValue(), 0);
            assertEquals(first ? "heavy" : "light", w.getComment());
            // Tag names come back joined by ", " in the order they were attached.
            assertEquals(first ? "legs" : "legs, gym", w.getTagNames());
            assertEquals("Squat", DataManager.getInstance().getRecordType(w.getTypeId()).getName());
        }
    }

    @Test
    public void importRestoresExportedEntries() throws Exception {
        // A filter that shows only the gym entry limits the tabs, not the backup.
        DataManager dm = DataManager.getInstance();
        // A filter on the gym tag leaves only the second entry in the filtered list, while the
        // export must still contain the first, "heavy", one.
        dm.applyFilters(Arrays.asList(dm.createFilter("Gym", 0, 0, false, false, 0, 0, false, false, 0, false,
                Arrays.asList(dm.getTag("gym")), true, false, null, false, false)), false);
        assertEquals(1, dm.getWorkouts().size());
        export(DATA, XML, SAVE, "backup");
        assertTrue(read(exported("backup.xml")).contains("<description>heavy</description>"));
        export(DATA, CSV, SAVE, "backup");
        // As a spreadsheet saves it: times without seconds.
        Files.write(exported("sheet.csv").toPath(), read(exported("backup.csv")).replace(":00,", ",").getBytes(StandardCharsets.ISO_8859_1));
        for (String file : new String[]{"backup.xml", "backup.csv", "sheet.csv"}) {
            List<Workout> records = dm.getAllRecords();
            // Before each import, one entry gets a changed note and the other is deleted; the
            // checks afterwards require exactly the original two entries and one type, so neither
            // change may survive the import.
            Workout changed = records.get(0);
            changed.setComment("changed");
            dm.saveRecord(changed);
            dm.deleteRecord(records.get(1));
            ImportDataActivity screen = importFile(file);
            // A successful import closes the import screen.
            assertTrue(screen.isFinishing());
            assertEntriesRestored();
            assertEquals(1, dm.getRecordTypes().size());
            // XML carries the type's settings, the time switch (off) too; CSV derives the note and
            // tag toggles and the range from the rows, with a random colour, 0 fraction digits,
            // sensitivity 25 and no time switch.
            ExerciseSet t = (ExerciseSet) dm.getRecordTypes().get(0);
            // For CSV the colour is random, so it is read from the type itself; the range comes
            // from the values, 42.5 giving a minimum of 42 and 50 a maximum of 50.
            assertEquals(file.endsWith("xml") ? "Squat " + 0xFFCC0000 + " truetruefalse SLIDERS 10-100 1 30"
                    : "Squat " + t.getColor() + " truetruefalse STANDARD 42-50 0 25", t.getName() + " " + t.getColor() + " "
                    + t.isDescriptionOn() + t.isTagsOn() + t.isTimeOn() + " " + t.getType() + " " + t.getMin() + "-" + t.getMax() + " "
                    + t.getFractionDigits() + " " + t.getSensitivity());
        }
    }

    @Test
    public void errorPaths() throws Exception {
        // Import before anything was exported: the WorkoutLog folder is made, with nothing in it.
        ImportDataActivity first = open(main, R.id.menu_import, ImportDataActivity.class);
        // The import list is empty when nothing has been exported yet.
        assertEquals(0, ((ListView) first.findViewById(R.id.file_import_list)).getAdapter().getCount());

        // An empty name gives its warning and writes nothing.
        export(DATA, XML, SAVE, "");
        assertEquals("Please enter a file name.", latestToast());
        // exported("") resolves to the profile folder itself, so this checks that not even the
        // folder was created.
        assertFalse(exported("").exists());

        // A corrupt data file leaves the entries untouched.
        File bad = exported("bad.csv");
        // The profile folder does not exist yet, as the previous check shows, so it is created
        // before writing the bad file.
        bad.getParentFile().mkdirs();
        Files.write(bad.toPath(), "Date,Name,Value\nnot a record\n".getBytes(StandardCharsets.UTF_8));
        // The second line is not a valid row, so the import fails and both entries must stay as
        // they were.
        importFile("bad.csv");
        assertEntriesRestored();

        // A PDF needs two entries: with one, the failure toast and no file.
        DataManager dm = DataManager.getInstance();
        // Leaves a single entry, one short of the two a PDF needs.
        dm.deleteRecord((Workout) dm.getAllRecords().get(0));
        export(PDF, XML, SAVE, "one");
        assertEquals("Couldn't store the data.", latestToast());
        assertFalse(exported("one.pdf").exists());

        // Sending without any entry: the failure toast and no chooser.
        dm.deleteRecord((Workout) dm.getAllRecords().get(0));
        ExportDataActivity screen = export(DATA, XML, SEND, "none");
        assertEquals("Couldn't send the e-mail.", latestToast());
        // No chooser may be started when sending fails.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
