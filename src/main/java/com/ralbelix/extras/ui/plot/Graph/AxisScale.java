/*
 * Holds the two data-to-pixel factors of a plot. The horizontal factor is pixels per time unit,
 * from the view width over the time span. The vertical factor is pixels per count, from the data
 * span over the min/max count range. Counts are snapped to the rounding step when they are set, so
 * the rounding must be set before the counts.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.util.Log;

public class AxisScale {
    private float scale = 1f;
    private float unitScale = 1f;
    private float viewSize;
    private float dataSpan;
    private int maxCount = 120;
    private int minCount = 0;
    private int rounding;

    public AxisScale() {}

    public void setScale(float span) {
        this.scale = getViewSize() / (1 * span);//pixel per millis
    }

    public float getScale() {
        return scale;
    }

    /**
     * Pixels per count unit: a 400 px data span over counts 0..100 gives 4.
     */
    public float computeUnitScale() {
        this.unitScale = dataSpan / (getMaxCount() - getMinCount());
        return unitScale;
    }

    public double getUnitsPerPixel() {
        return 1 / scale;
    }

    public void setDataSpan(float dataSpan) {
        this.dataSpan = dataSpan;
    }

    public void setViewSize(float viewSize) {
        this.viewSize = viewSize;
    }

    public float getViewSize() {
        return viewSize;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Lowers the value to a multiple of the rounding, then adds one step: with rounding 10, 125
     * becomes 130.
     */
    public void setMaxCount(int maxCount) {
        if (getRounding() != 0) {
            final int remainder = maxCount % getRounding();
            maxCount -= remainder;
            maxCount += getRounding();
        }
        this.maxCount = maxCount;
    }

    /**
     * The Java remainder keeps its sign, so this truncates toward zero: with rounding 5, 7 gives 5
     * and -7 gives -5.
     */
    public void setMinCount(int minCount) {
        if (getRounding() != 0) {
            final int remainder = minCount % getRounding();
            minCount -= remainder;
        }
        this.minCount = minCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getRounding() {
        return rounding;
    }

    /**
     * Zero turns rounding off. A negative value falls back to a step of 1.
     */
    public void setRounding(int rounding) {
        if (rounding < 0) {
            setRounding(1);
            Log.e(toString(), "Wrong rounding value!");
        } else {
            this.rounding = rounding;
        }
    }
}
