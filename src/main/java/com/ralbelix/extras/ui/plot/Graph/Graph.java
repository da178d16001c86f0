/*
 * Custom view that holds keyed layers and hands the visible ones that have data to its Plotter,
 * which fits the axes and draws the series. It then writes a legend of layer titles, each in its
 * layer's paint colour. Each setter that changes what is drawn calls invalidate, so the work
 * happens in the next onDraw; addLayer can skip that. Touch events reach the Plotter first, which
 * may consume them to move a linked seek bar.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A time plot of layers keyed by GraphLayer.key. Zoom 50 shows all data; each 12.5 more doubles
 * the magnification of the latest part, each 12.5 less halves it.
 */
public class Graph extends View {
    /**
     * Insertion order sets both plot and legend order; replacing an existing key keeps its
     * original position.
     */
    private final Map<String, GraphLayer> layers = new LinkedHashMap<>();
    private final Plotter plotter;
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawLegend = true;
    private int zoom = 50;

    public Graph(Context context) {
        this(context, null);
    }

    public Graph(Context context, AttributeSet attrs) {
        super(context, attrs);
        plotter = new Plotter(this);
        // Legend text defaults to 12dp.
        setLegendTextSize(12);
    }

    public Plotter getPlotter() {
        return plotter;
    }

    /**
     * A layer with the same key is replaced.
     */
    public void addLayer(GraphLayer layer, boolean redraw) {
        layers.put(layer.key, layer);
        // Passing false lets a caller add several layers and invalidate only once at the end.
        if (redraw) invalidate();
    }

    public void clear() {
        layers.clear();
        invalidate();
    }

    public boolean isLayerVisible(String key) {
        GraphLayer layer = layers.get(key);
        return layer != null && layer.isVisible();
    }

    public void setLayerVisible(String key, boolean visible) {
        GraphLayer layer = layers.get(key);
        if (layer != null) {
            layer.setVisible(visible);
            invalidate();
        }
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
        invalidate();
    }

    /**
     * Size in dp.
     */
    public void setLegendTextSize(int textSize) {
        legendPaint.setTextSize(textSize * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the Plotter declines the event, because it is not touchable or has no seek bar,
        // normal View handling applies.
        return plotter.onTouch(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<GraphLayer> visible = new ArrayList<>();
        for (GraphLayer layer : layers.values()) {
            // Hidden layers and layers with null items are left out of both the plot and the
            // legend.
            if (layer.isVisible() && layer.getItems() != null) visible.add(layer);
        }
        // Turns the integer zoom into a time scale factor: 50 gives 2^0 = 1, 75 gives 2^2 = 4, 25
        // gives 0.25 and 0 gives 1/16.
        plotter.draw(canvas, visible, getWidth(), getHeight(), (float) Math.pow(2, (zoom - 50) / 12.5));
        if (drawLegend) {
            GraphDrawer drawer = plotter.getDrawer();
            // Titles are spaced at 1.2 times the text size; y is advanced before drawing, so the
            // first baseline sits one line below the drawer's originY.
            float lineHeight = 1.2f * legendPaint.getTextSize();
            float y = drawer.originY;
            for (GraphLayer layer : visible) {
                y += lineHeight;
                legendPaint.setColor(layer.getPaint().getColor());
                // Each title is indented half a line from the drawer's originX.
                canvas.drawText(layer.title, drawer.originX + lineHeight / 2, y, legendPaint);
            }
        }
    }
}
