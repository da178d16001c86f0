/*
 * Restarts the ticker when the time picker closes without a time being set; onTimeSet clears
 * pickerOpen, so a chosen time stays fixed.
 */
package com.ralbelix.workoutlog.ui;

import android.content.DialogInterface;

class TimeDismissListener implements DialogInterface.OnDismissListener {
    final RecordEntryEditor outer;

    TimeDismissListener(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (outer.pickerOpen) {
            outer.startTicker();
        }
    }
}
