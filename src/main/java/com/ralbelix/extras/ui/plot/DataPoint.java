package com.ralbelix.extras.ui.plot;

import android.graphics.Color;

/**
 * x is a timestamp in milliseconds. The colour is used for the point marker.
 */
public class DataPoint {
    public long x;
    public float y;
    private int color = Color.BLACK;

    public DataPoint() {
    }

    public DataPoint(long x, float y) {
        this.x = x;
        this.y = y;
    }

    public int getColor() {
        return color;
    }
}
