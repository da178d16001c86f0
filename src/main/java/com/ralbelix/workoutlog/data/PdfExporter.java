/*
 * Renders a list of workout records into a paginated PDF report. write checks that there are at
 * least two records and opens a PdfReport with fixed page geometry and the PdfHeaderDrawer.
 * writeRecords then adds a heading, one chart covering all record types, and a per-type listing of
 * every record. Labels come from getLocalizedString, which builds a separate Resources object for
 * the language chosen in the constructor. RecordSeries and PdfHeaderDrawer reach back into this
 * object for the activity and for localized strings. read always returns null.
 */
package com.ralbelix.workoutlog.data;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.extras.ui.plot.Graph.GraphDrawer;
import com.ralbelix.extras.ui.plot.Graph.Plotter;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.extras.utils.pdf.PageHeaderDrawer;
import com.ralbelix.extras.utils.pdf.PdfParagraph;
import com.ralbelix.extras.utils.pdf.PdfReport;
import com.ralbelix.extras.utils.pdf.PdfText;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PdfExporter implements DataFormat {
    Activity activity;
    /**
     * Hands this exporter to the header drawer, which reads activity and getLocalizedString from
     * it; the drawer is created once per exporter and serves every page this object writes.
     */
    PageHeaderDrawer headerDrawer = new PdfHeaderDrawer(this);
    /**
     * Locale of the activity's configuration at construction time; restoreLocale writes it back
     * after a report has been written.
     */
    private Locale locale;
    /**
     * Language code that getLocalizedString applies to every label in the report.
     */
    private String language;

    public PdfExporter(Activity activity) {
        this.activity = activity;
        locale = getLocale();

        // Russian and Chinese locales fall back to English labels, and every other language code
        // is used as is; for example, a device set to German yields "de".
        if(getLocale().getLanguage().startsWith("ru") ||
                getLocale().getLanguage().startsWith("zh")){
            language = "en";
        } else {
            language = getLocale().getLanguage();
        }
    }

    @Override
    public ImportedData read(FileInputStream stream) {
        return null;
    }

    @Override
    public void write(FileOutputStream stream, List records) {
        try {
            // A null list or one holding a single record is rejected with the localized
            // too-few-data message, which the catch block below rethrows.
            if (records == null || records.size() < 2) {
                throw new Exception(activity.getString(R.string.message_too_few_data));
            }
            // 595 by 842 points is the A4 page size; with 10-point side margins the content width
            // is 575, which leaves room for the 550-wide chart.
            int width = 595;
            int height = 842;
            int marginRight = 10;
            int marginLeft = 10;
            // The 75-point top margin reserves the band where PdfHeaderDrawer places the logo, the
            // QR code and the titles, at page height minus top margin.
            int marginTop = 75;
            int marginBottom = 20;
            PdfReport document = new PdfReport(width, height, marginLeft, marginRight, marginTop, marginBottom, headerDrawer, activity.getCacheDir().getPath());
            try {
                writeRecords(records, document);
                document.writeTo(stream);
                stream.flush();
            } finally {
                // close runs whether or not writing fails, so the report is closed before any
                // exception propagates.
                document.close();
            }
            restoreLocale();
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw in front only lets the compiler see that the
            // catch block cannot complete, and the original exception reaches the caller
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private void restoreLocale() {
        // Assigns the locale saved by the constructor straight into the activity's current
        // Configuration object.
        activity.getResources().getConfiguration().locale = locale;
    }

    String getLocalizedString(int stringId){
        // Copies the activity's configuration and swaps only its locale, then resolves stringId
        // through new Resources built on the activity's assets and the default display's metrics,
        // so the result is in language rather than the device locale.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.locale = new Locale(language);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Resources resources = new Resources(activity.getAssets(), displayMetrics, configuration);
        return resources.getString(stringId);
    }

    private Locale getLocale() {
        return activity.getResources().getConfiguration().locale;
    }

    private void styleGraph(Graph graph) {
        graph.setDrawLegend(false);
        Plotter plotter = graph.getPlotter();
        plotter.setLineWidthNormal(2);
        plotter.setLineWidthTrend(1);
        plotter.setDrawMarkers(true);
        plotter.setHeightCorrection(5);
        plotter.setRoundBy(5);
        plotter.setTouchable(false);

        GraphDrawer drawer = plotter.getDrawer();
        drawer.setAxisColor(Color.BLACK);
        drawer.setGridColor(0xff555555);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setPlotBackgroundGradient(Color.WHITE, Color.WHITE);
        drawer.setLabelColor(Color.BLACK);
        drawer.setLabelTextSize(getLegendTextSize());
        drawer.setAxisStrokeWidth(0.5f);
        drawer.setGridStrokeWidth(0.5f);
    }

    /**
     * Divides 12 by the display density and truncates: density 2.0 gives 6, density 3.0 gives 4,
     * and density 2.625 gives 4.
     */
    private int getLegendTextSize() {
        return (int)(12 / activity.getResources().getDisplayMetrics().density);
    }

    private void writeRecords(List records, PdfReport document) {
        // These labels are resolved once and reused for every record; only the value label is
        // looked up again for each record.
        String DATA_SECTION_NAME = getLocalizedString(R.string.action_data);
        String DESCRIPTION_FIELD_NAME = getLocalizedString(R.string.description_label);
        String TAG_FIELD_NAME = getLocalizedString(R.string.tags);

        document.addText(new PdfText(DATA_SECTION_NAME+":",
                "Times-Bold", 20));
        // Groups records by the type looked up from getTypeId. HashMap keys make section order
        // unrelated to record order. Records of one type keep their input order.
        Map<ExerciseSet, List<Workout>> recordsByType = new HashMap();
        // The list is raw, so any element that is not a Workout throws ClassCastException here.
        for(Workout sourceRecord : (List<Workout>)records){
            ExerciseSet sourceTemplate = DataManager.getInstance().getRecordType(sourceRecord.getTypeId());
            List<Workout> typeRecords;
            // The first record of a type creates that type's list; later records of the same type
            // are appended to it.
            if(!recordsByType.containsKey(sourceTemplate)){
                typeRecords = new ArrayList();
                recordsByType.put(sourceTemplate, typeRecords);
            } else {
                typeRecords = recordsByType.get(sourceTemplate);
            }
            typeRecords.add(sourceRecord);
        }
        // One chart, built from the same map, draws a line for each type ahead of all per-type
        // text.
        Bitmap bitmap = createChart(records, recordsByType);
        document.addImage(bitmap);
        document.endBlock();
        for (ExerciseSet template : recordsByType.keySet()) {
            List<Workout> typeRecords = recordsByType.get(template);
            document.addText(new PdfText(template.getName()+":",
                    "Courier", 18));
            for(Workout record : typeRecords) {
                PdfParagraph paragraph = new PdfParagraph();
                // The separator line shows the record's date string and time string joined by a
                // comma.
                paragraph.addText(new PdfText(
                        "----------------------- "+
                                record.getDateString() +
                                ","+
                                record.getTimeString() +
                                " -----------------------",
                        "Times-Bold", 13));
                StringBuilder sb = new StringBuilder();
                sb.append(getLocalizedString(R.string.value)).append('=')
                        .append(formatNumber(record.getValue()));
                paragraph.addText(new PdfText(sb.toString(),
                        "Times-Roman", 12));
                String comment = record.getComment();
                // Description and tag lines are added only when non-empty, so a bare record prints
                // just the separator and the value.
                if(!TextUtils.isEmpty(comment)) {
                    paragraph.addText(new PdfText(DESCRIPTION_FIELD_NAME+
                            ": "+comment,
                            "Times-Roman", 12));
                }
                String tagNames = record.getTagNames();
                if(!TextUtils.isEmpty(tagNames)) {
                    paragraph.addText(new PdfText(TAG_FIELD_NAME+
                            ": "+tagNames,
                            "Times-Roman", 12));
                }
                document.addParagraph(paragraph);
                document.endBlock();
            }
        }

    }

    /**
     * Builds the graph, adds one RecordSeries layer per map key, and captures the result as a 550
     * by 300 bitmap through ViewUtils.snapshot.
     */
    private Bitmap createChart(List records, Map recordsByType) {
        Graph graph = new Graph(activity);
        styleGraph(graph);
        graph.setDrawLegend(false);
        for (Object t : recordsByType.keySet()) {
            ExerciseSet sourceTemplate = (ExerciseSet) t;
            addSeries(recordsByType, graph, sourceTemplate);
        }
        graph.setLegendTextSize(getLegendTextSize());
        return ViewUtils.snapshot(graph, 550, 300);
    }

    private void addSeries(Map recordsByType, Graph graph, ExerciseSet template) {
        // The type name serves as both title and value name, and the layer is added visible; the
        // series reads its points for template from recordsByType.
        graph.addLayer(new RecordSeries(this, template.getName(), template.getName(), true, recordsByType, template), true);
    }

    private String formatNumber(double number) {
        // getInstance uses the default locale and its default fraction digits; one minimum integer
        // digit makes 0.5 print with its leading zero, and 72.5 prints as 72,5 under a German
        // default locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(1);
        return formatter.format(number);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
