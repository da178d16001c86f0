/*
 * Checks TimeRange's span and zoom. Zooming keeps the maximum fixed and moves the minimum, and the
 * second argument sets the shortest span allowed.
 */
package com.ralbelix.extras.ui.plot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeRangeTest {
    @Test
    public void zoomKeepsLatestPartAndMinimumSpan() {
        TimeRange range = new TimeRange();
        range.setMin(1000);
        range.setMax(5000);
        assertEquals(4000, range.getSpan());
        // Span 4000 divided by 4 gives 1000, so min becomes 5000 - 1000 = 4000. Factor 0.5 then
        // doubles the span to 2000, with min 3000.
        range.zoom(4, 1);
        assertEquals(4000, range.getMin());
        assertEquals(5000, range.getMax());
        range.zoom(0.5f, 1);
        assertEquals(3000, range.getMin());
        assertEquals(2000, range.getSpan());
        // never shorter than one pixel's time
        range.zoom(1000, 50);
        assertEquals(4950, range.getMin());
        assertEquals(50, range.getSpan());
    }
}
