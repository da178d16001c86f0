package com.ralbelix.extras.ui.picker;

/**
 * How a value is entered; stored by name.
 */
public enum Color2 {
    NONE,
    STANDARD,
    SCROLLERS,
    SLIDERS
}
