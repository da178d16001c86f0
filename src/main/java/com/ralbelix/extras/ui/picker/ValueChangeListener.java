package com.ralbelix.extras.ui.picker;

/**
 * Used to notify about value changes of PickerView
 */
public interface ValueChangeListener {
    /**
     * Called with the new value as a double.
     */
    void onValueChanged(double value);
}
