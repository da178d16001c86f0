/*
 * Opens the data filter screen from the given activity; there is nothing to revert, so undo does
 * nothing.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.workoutlog.DataFilterActivity;

public class OpenDataFilterAction implements MenuAction {

    private Activity activity;

    public OpenDataFilterAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(activity, DataFilterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
