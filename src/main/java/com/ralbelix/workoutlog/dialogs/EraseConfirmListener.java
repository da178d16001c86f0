/*
 * Handles the positive button of the erase dialog by erasing, through DataManager, the data of the
 * profile that is current at the moment of the click.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.DialogInterface;

import com.ralbelix.workoutlog.data.DataManager;

class EraseConfirmListener implements DialogInterface.OnClickListener {

    final EraseDataAction action;

    EraseConfirmListener(EraseDataAction action) {
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final DataManager dataManager = DataManager.getInstance();
        dataManager.eraseProfileData(dataManager.getCurrentProfile());
    }

}
