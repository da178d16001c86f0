package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Opens the filter's start date picker.
 */
class DataFilterCreatorListenerD implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterCreatorListenerD(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showStartDatePicker();
    }
}
