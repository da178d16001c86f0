/*
 * Controller with no widget: setValue ignores its input and getValue always returns 0.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.picker.PickerController;

public class EmptyPicker extends PickerController {

    @Override
    public void setValue(int val) {}

    @Override
    public int getValue() {
        return 0;
    }

}
