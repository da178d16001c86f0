package com.ralbelix.workoutlog.ui;

import com.ralbelix.extras.ui.picker.ValueChangeListener;

class RatingListener implements ValueChangeListener {
    final RecordEditor2 outer;

    RatingListener(RecordEditor2 outer) {
        this.outer = outer;
    }

    @Override
    public void onValueChanged(double value) {
        // Re-checks after every value change whether saving is allowed.
        outer.updateSaveButton();
    }
}
