/*
 * When the import dialog is confirmed, the chosen file is wrapped in a RestoreFileAction and an
 * ImportDataTask is started with it. The running task is kept on the activity.
 */
package com.ralbelix.workoutlog;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ralbelix.workoutlog.dialogs.RestoreFileAction;

import java.io.File;

class ImportConfirmClickListener implements DialogInterface.OnClickListener {
    final ImportDataActivity activity;
    private final File file;

    ImportConfirmClickListener(ImportDataActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            RestoreFileAction menuAction = new RestoreFileAction(file);
            // The activity is passed twice, once as the task's owner and once as its context, and
            // the task is stored in importTask.
            activity.importTask = new ImportDataTask(activity, activity, menuAction).execute();
        } catch (Exception ex) {
            // If building the action or starting the task throws, its message is shown in a short
            // toast and importTask is not assigned.
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
