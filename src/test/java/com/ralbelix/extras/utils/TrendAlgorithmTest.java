/*
 * Stores an index under key_trend_algorithm in the default shared preferences, then asks
 * TrendAlgorithmFactory for the algorithm that index selects. Each algorithm is checked on small
 * known inputs, with its output points rendered as "x:y" pairs. Index 0 gives a running mean at
 * each input x, and index 1 gives a fitted line reduced to its two end points.
 */
package com.ralbelix.extras.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ralbelix.extras.ui.plot.DataPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The trend algorithms the settings pick (key_trend_algorithm) on known points. */
@RunWith(RobolectricTestRunner.class)
public class TrendAlgorithmTest {
    private static TrendAlgorithm pick(int index) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_trend_algorithm", index).commit();
        // The factory is asked after the write, so it reads the index just stored.
        return TrendAlgorithmFactory.getInstance().getTrendAlgorithm(context);
    }

    private static String points(List list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) out.add(((DataPoint) o).x + ":" + ((DataPoint) o).y);
        return String.join(" ", out);
    }

    @Test
    public void movingAverageAndLinearRegression() {
        TrendAlgorithm trend = pick(0);
        assertTrue(trend instanceof MovingAverageTrend); // the cumulative mean
        List in = Arrays.asList(new DataPoint(10, 2), new DataPoint(20, 4), new DataPoint(30, 9));
        // The running mean is 2, then (2+4)/2 = 3, then (2+4+9)/3 = 5, each at the point's own x.
        assertEquals("10:2.0 20:3.0 30:5.0", points(trend.calculate(in)));
        assertEquals("", points(trend.calculate(Collections.emptyList())));

        trend = pick(1);
        assertTrue(trend instanceof LinearRegressionTrend); // the fitted line's end points
        in = Arrays.asList(new DataPoint(1000, 10), new DataPoint(2000, 14), new DataPoint(3000, 12), new DataPoint(4000, 16));
        // Least squares: the means are x 2500 and y 13, and the slope is 8000 / 5,000,000 =
        // 0.0016. At x 1000 that gives 13 - 2.4 = 10.6, and at x 4000 it gives 15.4.
        assertEquals("1000:10.6 4000:15.4", points(trend.calculate(in)));
        // no line through a single time: nothing drawn
        assertEquals("", points(trend.calculate(Arrays.asList(new DataPoint(5, 1), new DataPoint(5, 3)))));
        // An empty list also yields no points.
        assertEquals("", points(trend.calculate(Collections.emptyList())));
    }
}
