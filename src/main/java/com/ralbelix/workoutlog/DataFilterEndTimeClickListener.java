/*
 * Click handler that ignores which view was clicked and hands every click to the filterEditor of
 * the DataFilterCreatorActivity it was built with.
 */
package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Opens the filter's end time picker.
 */
class DataFilterEndTimeClickListener implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterEndTimeClickListener(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showEndTimePicker();
    }
}
