/*
 * Supplies one line of the PDF chart. createItems turns the workouts that the shared map holds for
 * recordType into points of timestamp and value. createPaint strokes that line in the type's
 * colour.
 */
package com.ralbelix.workoutlog.data;

import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.DataPoint;
import com.ralbelix.extras.ui.plot.Graph.GraphLayer;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RecordSeries extends GraphLayer {
    private final Map recordsByType;
    private final ExerciseSet recordType;
    final PdfExporter exporter;

    RecordSeries(PdfExporter exporter, String title, String valueName, boolean visible, Map recordsByType, ExerciseSet recordType) {
        super(title, valueName, visible);
        this.exporter = exporter;
        this.recordsByType = recordsByType;
        this.recordType = recordType;
    }

    @Override
    protected List createItems() {
        List items = new ArrayList();
        // recordType must be a key of the map; a missing key gives null and the loop throws.
        List<Workout> workouts = (List) recordsByType.get(recordType);
        for (Workout workout : workouts) {
            long date = workout.getTimestamp();
            double value = workout.getValue();
            // The value is narrowed from double to float for plotting.
            DataPoint dataPoint = new DataPoint(date, (float) value);
            items.add(dataPoint);
        }
        return items;
    }

    @Override
    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width equals the display density, so it is 2.0 pixels at density 2.
        paint.setStrokeWidth(exporter.activity.getResources().getDisplayMetrics().density);
        paint.setColor(recordType.getColor());
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }
}
