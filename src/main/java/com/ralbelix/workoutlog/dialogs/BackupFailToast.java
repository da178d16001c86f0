/*
 * Shows a long could-not-store-data toast on the export action's activity; FileExportAction posts
 * it to the UI thread when writing the file throws.
 */
package com.ralbelix.workoutlog.dialogs;

import android.widget.Toast;

import com.ralbelix.extras.utils.ToastHelper;
import com.ralbelix.workoutlog.R;

class BackupFailToast implements Runnable {

    final FileExportAction action;

    BackupFailToast(FileExportAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(action.activity, R.string.message_COULDN_T_store_data, Toast.LENGTH_LONG)
                .show();
    }

}
