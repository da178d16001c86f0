package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Close button of the filter list: applies the checked filters, then closes the screen.
 */
class DataFilterApplyListener implements View.OnClickListener {
    final DataFilterActivity activity;

    DataFilterApplyListener(DataFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.saveFilters();
        activity.finish();
    }
}
