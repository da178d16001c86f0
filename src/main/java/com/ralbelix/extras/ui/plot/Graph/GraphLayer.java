/*
 * Base for one plot layer. Subclasses supply its paint and data items, which are built on the
 * first getPaint or getItems call and then returned unchanged for the layer's lifetime, since
 * nothing resets the cache. Title and key are fixed at construction, and only visibility can
 * change.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.graphics.Paint;

import java.util.List;

public abstract class GraphLayer {
    protected abstract Paint createPaint();
    protected abstract List createItems();

    private Paint cachedPaint;
    private List cachedItems;
    private boolean visible;

    public final String title;
    public final String key;

    public GraphLayer(String title, String key, boolean visible) {
        setVisible(visible);
        this.title = title;
        this.key = key;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Paint getPaint() {
        if (cachedPaint == null) {
            cachedPaint = createPaint();
        }
        return cachedPaint;
    }

    public List getItems() {
        if (cachedItems == null) {
            cachedItems = createItems();
        }
        return cachedItems;
    }
}
