package com.ralbelix.workoutlog;

import android.view.View;

import com.ralbelix.workoutlog.data.DataManager;

/**
 * Save button of the record-type form: stores the form, closes it and reloads the list.
 */
class RecordTypeSaveClickListener implements View.OnClickListener {
    final RecordTypeListActivity activity;

    RecordTypeSaveClickListener(RecordTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.form.fillRecord(activity, DataManager.getInstance());
        activity.formDialog.dismiss();
        activity.refresh();
    }
}
