/*
 * Rechecks the editor's save button on every change of the picker's value; the new value itself is
 * not used.
 */
package com.ralbelix.workoutlog.ui;

import com.ralbelix.extras.ui.picker.ValueChangeListener;

class RatingListener implements ValueChangeListener {
    final RecordEntryEditor outer;

    RatingListener(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    public void onValueChanged(double value) {
        outer.updateSaveButton();
    }
}
