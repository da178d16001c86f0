/*
 * Single scroller ranging over the fraction digits rather than the settings' bounds: the range
 * SingleScrollerPicker set is replaced by 0 to 10^digits - 1, so 3 digits give 0 to 999.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.scroller.NumberScroller;

public class RangedScrollerPicker extends SingleScrollerPicker {

    public RangedScrollerPicker(NumberScroller scroller, PickerSettings settings) {
        super(scroller, settings);

        scroller.setMinScrollerNumber(0);
        scroller.setMaxScrollerNumber((int) Math.pow(10, settings.getFractionDigits()) - 1);
        // Color and sensitivity repeat what the superclass constructor already applied.
        scroller.setActiveNumberColor(settings.getColor());
        try {
            scroller.setSensitivity(settings.getSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
