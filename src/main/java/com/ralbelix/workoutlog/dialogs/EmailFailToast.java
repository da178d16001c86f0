/*
 * Shows a long e-mail failure toast on the action's activity; EmailDataAction posts it when
 * exporting or sending throws.
 */
package com.ralbelix.workoutlog.dialogs;

import android.widget.Toast;

import com.ralbelix.extras.utils.ToastHelper;
import com.ralbelix.workoutlog.R;

class EmailFailToast implements Runnable {

    final EmailDataAction action;

    EmailFailToast(EmailDataAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(action.activity,
                              action.activity.getString(R.string.message_email_fail),
                              Toast.LENGTH_LONG).show();
    }

}
