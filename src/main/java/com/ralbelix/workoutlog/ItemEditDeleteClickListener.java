package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Sends any click on the attached view to the edit screen's date picker.
 */
class ItemEditDeleteClickListener implements View.OnClickListener {
    final ItemEditActivity activity;

    ItemEditDeleteClickListener(ItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.pickDate();
    }
}
