/*
 * Reports tens·10 + units through the owner's notifyValue whenever either scroller changes,
 * ignoring the number passed in.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

class TwoScrollerListener implements OnNumberChangedListener {
    final TwoScrollerPicker owner;

    TwoScrollerListener(TwoScrollerPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onNumberChanged(float value) {
        owner.notifyValue(owner.getValue());
    }
}
