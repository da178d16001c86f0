/*
 * Splits a two-digit integer between a tens scroller and a units scroller, and joins them again as
 * tens·10 + units. Unlike the other scroller pickers, the constructor attaches scrollerListener to
 * both scrollers straight away, so changes reach notifyValue from the start.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

public class TwoScrollerPicker extends PickerController {

    private NumberScroller tensScroller;
    private NumberScroller unitsScroller;
    private OnNumberChangedListener scrollerListener = new TwoScrollerListener(this);

    public TwoScrollerPicker(NumberScroller tensScroller, NumberScroller unitsScroller, PickerSettings settings) {
        this.tensScroller = tensScroller;
        this.unitsScroller = unitsScroller;
        unitsScroller.setMaxScrollerNumber(9);
        unitsScroller.setMinScrollerNumber(0);
        tensScroller.setMinScrollerNumber(0);
        // Integer division sets the tens maximum: a settings max of 75 gives 7.
        tensScroller.setMaxScrollerNumber(settings.getMax() / 10);
        tensScroller.setActiveNumberColor(settings.getColor());
        unitsScroller.setActiveNumberColor(settings.getColor());
        try {
            tensScroller.setSensitivity(settings.getSensitivity());
            unitsScroller.setSensitivity(settings.getSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tensScroller.setNumberChangedListener(scrollerListener);
        unitsScroller.setNumberChangedListener(scrollerListener);
    }

    @Override
    public void setValue(int val) {
        String value = val + "";
        // Values of two or more characters use the first character as tens and the second as
        // units, so 42 gives 4 and 2; any characters after the second are not read.
        if (value.length() > 1) {
            tensScroller.setValue(Integer.valueOf(value.substring(0, 1)));
            unitsScroller.setValue(Integer.valueOf(value.substring(1, 2)));
        } else {
            // A single digit goes to the units scroller, with tens at 0.
            tensScroller.setValue(0);
            unitsScroller.setValue(val);
        }
    }

    @Override
    public int getValue() {
        return tensScroller.getCurrentNumber() * 10 + unitsScroller.getCurrentNumber();
    }

}
