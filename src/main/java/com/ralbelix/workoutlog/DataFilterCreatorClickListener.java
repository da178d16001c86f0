/*
 * Any click on the attached view opens the filter editor's start-time picker in the owning
 * activity.
 */
package com.ralbelix.workoutlog;

import android.view.View;

class DataFilterCreatorClickListener implements View.OnClickListener {
    final DataFilterCreatorActivity activity;

    DataFilterCreatorClickListener(DataFilterCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterEditor.showStartTimePicker();
    }
}
