package com.ralbelix.extras.ui.picker;

/**
 * How a value is entered; stored by name.
 */
public enum ValueInputStyle {
    NONE,
    STANDARD,
    SCROLLERS,
    SLIDERS
}
