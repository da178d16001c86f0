/*
 * Restarts the editor's ticker when a date picker closes without a date being set; onDateSet
 * clears pickerOpen before the dialog is dismissed, so a chosen date leaves the ticker paused.
 */
package com.ralbelix.workoutlog.ui;

import android.content.DialogInterface;

class DateDismissListener implements DialogInterface.OnDismissListener {
    final RecordEntryEditor outer;

    DateDismissListener(RecordEntryEditor outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (outer.pickerOpen) {
            outer.startTicker();
        }
    }
}
