/*
 * Cancelling the progress dialog cancels the owning ProgressTask, with interruption allowed, which
 * leads into the task's cancel path.
 */
package com.ralbelix.workoutlog.helpers;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ProgressTask task;

    ProgressCancelListener(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
