/*
 * Maps the picker type in the settings to a new PickerView input, with one input class each for
 * NONE, STANDARD, SCROLLERS and SLIDERS; each call builds a fresh instance.
 */
package com.ralbelix.extras.ui.picker;

import com.ralbelix.extras.ui.picker.input.DelegatingValueInput;
import com.ralbelix.extras.ui.picker.input.NullValueInput;
import com.ralbelix.extras.ui.picker.input.SliderInput;
import com.ralbelix.extras.ui.picker.input.StandardTextInput;

public class ControllerFactory {

    public static PickerView create(PickerSettings settings) {
        PickerView controller = null;
        // A type matched by none of these cases leaves controller null, and null is returned.
        switch (settings.getType()) {
            case NONE            : controller = new NullValueInput(); break;
            case STANDARD        : controller = new StandardTextInput(); break;
            case SCROLLERS       : controller = new DelegatingValueInput(); break;
            case SLIDERS         : controller = new SliderInput(); break;
        }
        return controller;
    }
}
