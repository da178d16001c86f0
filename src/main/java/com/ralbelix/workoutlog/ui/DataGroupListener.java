/*
 * Reacts to the choice in the export dialog's data group. The format options slide into view only
 * while the data radio button is checked and are hidden otherwise, and every change also closes
 * the soft keyboard.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.ralbelix.workoutlog.R;

class DataGroupListener implements RadioGroup.OnCheckedChangeListener {
    final FileExportDialog outer;
    private final Activity activity;

    DataGroupListener(FileExportDialog outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        outer.hideKeyboard(activity);
        if (checkedId == R.id.file_export_radio_data) {
            outer.formatContainer.setVisibility(View.VISIBLE);
            outer.animateVisibility(activity, outer.formatContainer, View.VISIBLE);
        } else {
            // Hidden here means INVISIBLE, so the container keeps its layout space, unlike the
            // GONE that setupListeners sets at the start.
            outer.formatContainer.setVisibility(View.INVISIBLE);
            outer.animateVisibility(activity, outer.formatContainer, View.INVISIBLE);
        }
    }
}
