/*
 * Shows an alert whose title and message come from string resources. OK hands this action to
 * GooglePlusAlertClickListener, and Cancel only closes the dialog.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralbelix.workoutlog.R;

public class GooglePlusAlertAction implements MenuAction {

    /**
     * Package-visible so the click listener given this action can reach the activity.
     */
    Activity activity;

    public GooglePlusAlertAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getResources().getText(R.string.alert_googlePlus_title));
        alert.setMessage(activity.getResources().getText(R.string.alert_googlePlus_message));
        alert.setPositiveButton(R.string.OK, new GooglePlusAlertClickListener(this));
        alert.setNegativeButton(R.string.Cancel, null);
        alert.show();

    }

    @Override
    public void undo() {
    }


}
