/*
 * A progress task that runs a menu action and closes the import activity once that action
 * completes.
 */
package com.ralbelix.workoutlog;

import android.app.Activity;

import com.ralbelix.workoutlog.dialogs.MenuAction;
import com.ralbelix.workoutlog.helpers.ProgressTask;

class ImportDataTask extends ProgressTask {
    final ImportDataActivity activity;

    public ImportDataTask(ImportDataActivity activity, Activity context, MenuAction menuAction) {
        super(context, menuAction);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The base post-execute step runs first, then the activity finishes whether the result is
        // true or false.
        super.onPostExecute(result);
        activity.finish();
    }

}
