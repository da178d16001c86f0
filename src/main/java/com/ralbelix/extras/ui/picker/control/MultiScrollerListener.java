/*
 * Ignores the changed scroller's own number and reports, through notifyValue, the owner's value
 * rebuilt from all three scrollers.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

class MultiScrollerListener implements OnNumberChangedListener {
    final MultiScrollerPicker owner;

    MultiScrollerListener(MultiScrollerPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onNumberChanged(float value) {
        owner.notifyValue(owner.getValue());
    }
}
