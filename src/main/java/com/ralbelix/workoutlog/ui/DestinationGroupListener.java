/*
 * Closes the soft keyboard whenever the export destination changes, so the keyboard from the
 * filename field doesn't stay over the options; export reads the choice only later.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.widget.RadioGroup;

class DestinationGroupListener implements RadioGroup.OnCheckedChangeListener {
    final FileExportDialog outer;
    private final Activity activity;

    DestinationGroupListener(FileExportDialog outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        outer.hideKeyboard(activity);
    }
}
