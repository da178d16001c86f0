package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Sends any click on the attached view to the edit screen's date picker.
 */
class ItemEditDateClickListener implements View.OnClickListener {
    final ItemEditActivity activity;

    ItemEditDateClickListener(ItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.pickDate();
    }
}
