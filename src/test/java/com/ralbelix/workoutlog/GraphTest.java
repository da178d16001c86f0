/*
 * Checks that the Graph tab draws one layer and one trend layer for each record type, and that the
 * graph settings checkboxes hide and show them. The test logs three entries for each of two types
 * and reopens the tab so the graph picks them up. layers() then forces a measure, layout and draw
 * so the view builds its layers, and reports which are visible in a fixed order. The toggle
 * sequence covers each combination of the type and trend switches, and a final tab switch checks
 * that the trend setting outlasts the view.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J10: the Graph tab draws a layer and a trend per record type; the settings hide and show them. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {
    private MainActivity main;

    private String layers() {
        // Laying out and drawing into a 480 x 400 bitmap makes the view build its layers before
        // their visibility is read.
        Graph graph = main.findViewById(R.id.plot);
        graph.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        graph.layout(0, 0, 480, 400);
        graph.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)));
        StringBuilder sb = new StringBuilder();
        // Layers are keyed by the type name, and trends by the type name followed by "trend".
        for (String key : new String[]{"Squat", "Squattrend", "Run", "Runtrend"})
            if (graph.isLayerVisible(key)) sb.append(key).append(' ');
        return sb.toString();
    }

    private CheckBox box(int index) {
        // Checkboxes follow their container order: index 0 is Squat, index 1 is Run and index 2 is
        // the trends switch, as the assertions below show.
        return (CheckBox) ((ViewGroup) main.findViewById(R.id.graph_settings_checkboxContainer)).getChildAt(index);
    }

    @Test
    public void layerPerTypeAndTrendToggles() {
        main = main();
        tab(main, 2);
        // With no entries the graph shows its too-few-data notice instead of a plot.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tooFewData).getVisibility());

        DataManager dm = DataManager.getInstance();
        ExerciseSet squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, true, ValueInputStyle.STANDARD, 0, 200, 1, 0);
        ExerciseSet run = dm.createRecordType("Run", 0xFF0000CC, true, true, true, ValueInputStyle.STANDARD, 0, 200, 1, 0);
        for (int i = 1; i <= 3; i++) {
            // Squat gets 41, 42 and 43 on days 1 to 3 (86400000 ms per day); Run gets 10, 20 and
            // 30 one hour later on the same days.
            dm.createRecord(null, squat, 40 + i, 86400000L * i, "", Collections.emptyList());
            dm.createRecord(null, run, 10 * i, 86400000L * i + 3600000L, "", Collections.emptyList());
        }
        // Leaving the tab and coming back rebuilds the graph with the new entries.
        tab(main, 0);
        tab(main, 2);
        assertEquals(View.GONE, main.findViewById(R.id.tooFewData).getVisibility());
        assertEquals("Squat Squattrend Run Runtrend ", layers());

        shadowOf(main).clickMenuItem(R.id.menu_graphSettings);
        idle();
        assertEquals("Squat", box(0).getText().toString());
        assertEquals(main.getString(R.string.trends_label), box(2).getText().toString());
        assertTrue(box(0).isChecked() && box(1).isChecked() && box(2).isChecked());

        // Turning trends off hides both trend layers but keeps the type layers.
        box(2).performClick();
        assertEquals("Squat Run ", layers());
        // Turning Run off hides Run; its trend is already hidden.
        box(1).performClick();
        assertEquals("Squat ", layers());
        // With Run still off, turning trends back on shows only Squat's trend, so a trend follows
        // its type's switch too.
        box(2).performClick();
        assertEquals("Squat Squattrend ", layers());
        box(1).performClick();
        assertEquals("Squat Squattrend Run Runtrend ", layers());
        // Trends are left off so the next step can check that the setting is stored.
        box(2).performClick();
        assertFalse(box(2).isChecked());

        // kept in the preferences: a new graph view starts with the trends hidden
        tab(main, 0);
        tab(main, 2);
        // The rebuilt view starts with trends hidden and both types shown.
        assertEquals("Squat Run ", layers());
    }
}
