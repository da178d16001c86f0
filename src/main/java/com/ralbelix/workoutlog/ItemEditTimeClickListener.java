package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Sends any click on the attached view to the edit screen's time picker.
 */
class ItemEditTimeClickListener implements View.OnClickListener {
    final ItemEditActivity activity;

    ItemEditTimeClickListener(ItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.pickTime();
    }
}
