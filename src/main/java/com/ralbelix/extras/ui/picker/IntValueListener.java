/*
 * Receives the integer values that PickerController.notifyValue passes on.
 */
package com.ralbelix.extras.ui.picker;

public interface IntValueListener {
    void onIntValueChanged(int newValue);
}
