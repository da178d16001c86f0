/*
 * Numeric input contract: attach places the input in a parent using settings; values are doubles,
 * and changes go to a ValueChangeListener.
 */
package com.ralbelix.extras.ui.picker;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Represents a visual input for numerical value
 */
public interface PickerView {
    double getValue();
    void setValue(double val);
    void attach(Context context, ViewGroup parent, PickerSettings settings);
    void setListener(ValueChangeListener listener);
    void reset();
}
