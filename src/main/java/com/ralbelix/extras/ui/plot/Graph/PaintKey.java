package com.ralbelix.extras.ui.plot.Graph;

/**
 * Keys of GraphDrawer's paints.
 */
enum PaintKey {
    AXIS, BACKGROUND, GRID, HELP_GRID, LABEL, PLOT_BACKGROUND, THIN
}
