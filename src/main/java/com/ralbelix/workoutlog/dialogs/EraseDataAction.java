/*
 * Asks before erasing the current profile's data: execute only shows a dialog, and the erase runs
 * in EraseConfirmListener when OK is pressed. Cancel has no listener, so it only closes the
 * dialog.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralbelix.workoutlog.R;

public class EraseDataAction implements MenuAction {

    private Activity activity;

    public EraseDataAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getString(R.string.dialog_title_erase_data));
        alert.setMessage(activity.getString(R.string.dialog_message_erase_data));
        alert.setPositiveButton(R.string.OK, new EraseConfirmListener(this) );
        alert.setNegativeButton(R.string.Cancel, null );
        alert.show();
    }

    @Override
    public void undo() {

    }


}
