/*
 * Click handler that ignores which view was clicked and hands every click to the filterEditor of
 * the DataFilterCreatorActivity it was built with.
 */
package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Opens the filter's end date picker.
 */
class DataFilterEndDateClickListener implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterEndDateClickListener(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showEndDatePicker();
    }
}
