/*
 * Click handler that ignores the clicked view and forwards each click to the filterEditor of the
 * DataFilterCreatorActivity passed to its constructor.
 */
package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Opens the filter's start date picker.
 */
class DataFilterStartDateClickListener implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterStartDateClickListener(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showStartDatePicker();
    }
}
