/*
 * Opens the import data screen from the given task host; there is nothing to revert, so undo does
 * nothing.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.Intent;

import com.ralbelix.extras.app.TaskHost;
import com.ralbelix.workoutlog.ImportDataActivity;

public class OpenImportDataAction implements MenuAction {

    private TaskHost activity;

    public OpenImportDataAction(TaskHost activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(activity, ImportDataActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
