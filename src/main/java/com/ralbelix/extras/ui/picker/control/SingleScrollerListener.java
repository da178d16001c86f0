/*
 * Passes the scroller's float number to the owner's notifyValue; the int cast truncates toward
 * zero, so 4.7 becomes 4.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

class SingleScrollerListener implements OnNumberChangedListener {
    final SingleScrollerPicker owner;

    SingleScrollerListener(SingleScrollerPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onNumberChanged(float value) {
        owner.notifyValue((int) value);
    }
}
