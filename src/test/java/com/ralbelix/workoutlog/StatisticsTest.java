/*
 * Seeds three record types with 0, 1 and 2 fraction digits and checks the Statistics tab's rows.
 * With only two Squat entries, the "too few data" notice shows. After five entries it hides, and
 * each row's name, min, max and mean are joined into one string to compare.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J11: the Statistics tab shows min, max and mean per record type. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Reads the text of the view with that id inside one statistics row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void minMaxMeanPerType() {
        MainActivity main = main();
        DataManager dm = DataManager.getInstance();
        ExerciseSet squat = dm.createRecordType("Squat", 0xFFCC0000, true, true, true, ValueInputStyle.STANDARD, 0, 200, 0, 0);
        ExerciseSet run = dm.createRecordType("Run", 0xFF0000CC, true, true, true, ValueInputStyle.STANDARD, 0, 200, 1, 0);
        dm.createRecordType("Swim", 0xFF00CC00, true, true, true, ValueInputStyle.STANDARD, 0, 200, 2, 0);
        dm.createRecord(null, squat, 2, 1000, "", Collections.emptyList());
        dm.createRecord(null, squat, 4, 2000, "", Collections.emptyList());
        tab(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_tooFewData).getVisibility());

        dm.createRecord(null, squat, 9, 3000, "", Collections.emptyList());
        dm.createRecord(null, run, 12.26, 4000, "", Collections.emptyList());
        dm.createRecord(null, run, 12.5, 5000, "", Collections.emptyList());
        idle();
        // The idle lets the tab refresh after the three new entries.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.statistics_tooFewData).getVisibility());
        ViewGroup content = main.findViewById(R.id.statistics_content);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            sb.append(text(row, R.id.statistics_name)).append(' ').append(text(row, R.id.statistics_min)).append(' ')
                    .append(text(row, R.id.statistics_max)).append(' ').append(text(row, R.id.statistics_mean)).append('|');
        }
        // Squat 2, 4, 9 has mean 5 with 0 digits. Run 12.26 and 12.5 with 1 digit show 12.3, 12.5
        // and mean 12.38 as 12.4. Swim has no entries, so it shows "-".
        assertEquals("Squat 2 9 5|Run 12.3 12.5 12.4|Swim - - -|", sb.toString());
    }
}
