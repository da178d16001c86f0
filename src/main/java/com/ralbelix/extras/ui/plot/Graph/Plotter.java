package com.ralbelix.extras.ui.plot.Graph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.ralbelix.extras.ui.plot.DataPoint;

import java.util.List;

/**
 * Holds the drawing settings of a Graph and draws its layers through the GraphDrawer. Line widths
 * are in dp; 0 keeps the width of the layer's own paint. Trend layers are those whose key ends
 * with "trend".
 */
public class Plotter {
    private final Graph graph;
    private final AxisScale scale = new AxisScale();
    private final GraphDrawer drawer;
    private final float density;
    private int lineWidthNormal;
    private int lineWidthTrend;
    private boolean drawMarkers;
    private int heightCorrection;
    private int roundBy;
    private boolean touchable = true;
    private SeekBar seekBar;
    private float touchX;
    private int touchProgress;

    Plotter(Graph graph) {
        this.graph = graph;
        density = graph.getResources().getDisplayMetrics().density;
        drawer = new GraphDrawer(graph, scale);
        drawer.setBackgroundColor(Color.TRANSPARENT);
        drawer.setPlotBackgroundGradient(Color.TRANSPARENT, Color.TRANSPARENT);
        drawer.setAxisColor(Color.GRAY);
        drawer.setGridColor(0x44888888);
        drawer.setLabelColor(Color.GRAY);
        drawer.setLabelTextSize(12);
    }

    public GraphDrawer getDrawer() {
        return drawer;
    }

    public void setLineWidthNormal(int lineWidthNormal) {
        this.lineWidthNormal = lineWidthNormal;
    }

    public void setLineWidthTrend(int lineWidthTrend) {
        this.lineWidthTrend = lineWidthTrend;
    }

    public void setDrawMarkers(boolean drawMarkers) {
        this.drawMarkers = drawMarkers;
    }

    /**
     * Room above and below the values, in percent of their range.
     */
    public void setHeightCorrection(int heightCorrection) {
        this.heightCorrection = heightCorrection;
    }

    /**
     * Value axis bounds and tick steps are multiples of roundBy.
     */
    public void setRoundBy(int roundBy) {
        this.roundBy = roundBy;
        scale.setRounding(roundBy);
    }

    /**
     * When touchable, a horizontal drag on the graph moves the seek bar, which zooms.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * The seek bar's progress is the zoom.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        graph.setZoom(seekBar.getProgress());
    }

    boolean onTouch(MotionEvent event) {
        if (!touchable || seekBar == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchProgress = seekBar.getProgress();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            seekBar.setProgress(touchProgress + (int) ((event.getX() - touchX) / (8 * density)));
        }
        return true;
    }

    /**
     * Fits the axes to the points of the given layers, then zooms the time axis by zoom.
     */
    void draw(Canvas canvas, List<GraphLayer> layers, int width, int height, float zoom) {
        long minX = Long.MAX_VALUE, maxX = Long.MIN_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (GraphLayer layer : layers) {
            for (Object item : layer.getItems()) {
                DataPoint point = (DataPoint) item;
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
        }
        if (minX > maxX) {
            minX = maxX = System.currentTimeMillis();
            minY = maxY = 0;
        }
        // a single time gets an hour either side, so the span is never zero
        if (minX == maxX) {
            minX -= DateUtils.HOUR_IN_MILLIS;
            maxX += DateUtils.HOUR_IN_MILLIS;
        }
        float pad = (maxY - minY) * heightCorrection / 100f;
        scale.setMinCount((int) Math.floor(minY - pad));
        scale.setMaxCount(Math.max((int) Math.ceil(maxY + pad), scale.getMinCount() + 1));

        // the margins depend on the labels, and bottom and right on the margins
        drawer.refreshLabelPaint();
        drawer.setPlotHeight(height);
        drawer.setBottom(height);
        drawer.setRight(width);
        // too small for a plot area; the date ticks would not end
        if (scale.getViewSize() <= 0 || height <= 2 * drawer.originY) return;
        drawer.setTimeBounds(minX, maxX);
        drawer.setTimeScale(zoom);
        drawer.setTimeBounds(drawer.getTimeRange().getMin(), maxX);

        drawer.drawBackground(canvas, width, height);
        drawer.drawPlotBackground(canvas);
        drawer.drawTicks(canvas, roundBy);
        drawer.drawAxes(canvas);
        drawer.drawThinBorder(canvas);
        for (GraphLayer layer : layers) {
            Paint paint = layer.getPaint();
            int lineWidth = layer.key.endsWith("trend") ? lineWidthTrend : lineWidthNormal;
            if (lineWidth > 0) paint.setStrokeWidth(lineWidth * density);
            // drawSeries leaves its clip on the canvas
            canvas.save();
            drawer.drawSeries(layer.getItems(), paint, canvas, drawMarkers);
            canvas.restore();
        }
    }
}
