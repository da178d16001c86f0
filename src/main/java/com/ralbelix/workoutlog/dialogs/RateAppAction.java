/*
 * Shows an info-icon dialog asking the user to rate the app. The positive button passes this
 * action to RateAppClickListener, and the negative button only closes the dialog.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralbelix.workoutlog.R;

public class RateAppAction implements MenuAction {

    /**
     * Package-visible so RateAppClickListener can reach the activity through this action.
     */
    Activity activity;

    public RateAppAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.dialog_rate_title);
        alert.setIcon(android.R.drawable.ic_dialog_info);
        alert.setMessage(R.string.dialog_rate_message);
        alert.setPositiveButton(R.string.dialog_rate_ok, new RateAppClickListener(this));
        alert.setNegativeButton(R.string.dialog_rate_cancel, null);
        alert.show();
    }

    @Override
    public void undo() {

    }


}
