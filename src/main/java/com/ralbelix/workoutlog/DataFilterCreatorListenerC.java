package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Opens the filter's end time picker.
 */
class DataFilterCreatorListenerC implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterCreatorListenerC(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showEndTimePicker();
    }
}
