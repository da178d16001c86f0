package com.ralbelix.extras.ui.picker;

/**
 * Range, precision and look of a value picker.
 */
public interface PickerSettings {
    ValueInputStyle getType();

    int getMin();

    int getMax();

    int getFractionDigits();

    int getColor();

    int getSensitivity();
}
