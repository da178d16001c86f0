/*
 * Backs an integer with one NumberScroller ranged from the settings' min to max, and passes values
 * straight to and from it. Scroller changes reach notifyValue through scrollerListener, which
 * setListener attaches only for a non-null listener; until then this class gives the scroller no
 * listener.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.picker.IntValueListener;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

public class SingleScrollerPicker extends PickerController {

    private NumberScroller scroller;

    /**
     * One listener instance per picker, reused each time setListener attaches it.
     */
    OnNumberChangedListener scrollerListener = new SingleScrollerListener(this);

    public SingleScrollerPicker(NumberScroller scroller, PickerSettings settings) {
        this.scroller = scroller;

        scroller.setMaxScrollerNumber(settings.getMax());
        scroller.setMinScrollerNumber(settings.getMin());
        scroller.setActiveNumberColor(settings.getColor());
        // A failing setSensitivity is printed, and construction goes on.
        try {
            scroller.setSensitivity(settings.getSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(IntValueListener listener) {
        super.setListener(listener);
        // scrollerListener is attached only while an outer listener exists; null detaches it, and
        // scroller events are no longer forwarded.
        scroller.setNumberChangedListener(listener != null ? scrollerListener : null);
    }

    @Override
    public void setValue(int val) {
        scroller.setValue(val);
    }

    @Override
    public int getValue() {
        return scroller.getCurrentNumber();
    }

}
