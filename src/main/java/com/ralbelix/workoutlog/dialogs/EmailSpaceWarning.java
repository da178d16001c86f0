/*
 * Shows a long not-enough-space toast; EmailDataAction posts it when the cache directory has under
 * 1 MiB free.
 */
package com.ralbelix.workoutlog.dialogs;

import android.widget.Toast;

import com.ralbelix.extras.utils.ToastHelper;
import com.ralbelix.workoutlog.R;

class EmailSpaceWarning implements Runnable {

    final EmailDataAction action;

    EmailSpaceWarning(EmailDataAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(action.activity, R.string.warning_not_enough_space, Toast.LENGTH_LONG)
                .show();
    }

}
