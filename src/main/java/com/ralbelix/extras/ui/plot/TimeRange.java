package com.ralbelix.extras.ui.plot;

/**
 * A time span in milliseconds.
 */
public class TimeRange {
    private long min;
    private long max;

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getSpan() {
        return max - min;
    }

    /**
     * Divides the span by scale, keeping max, so the latest part stays in view; the span never
     * gets shorter than one pixel's worth of time.
     */
    public void zoom(float scale, double unitsPerPixel) {
        min = max - (long) Math.max(getSpan() / scale, unitsPerPixel);
    }
}
