/*
 * Dialog button handler that reads the url_play string resource through the action's activity and
 * starts a view intent for it, whatever dialog or button fired.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.workoutlog.R;

/**
 * Opens the app's store page.
 */
class RateAppClickListener implements DialogInterface.OnClickListener {

    final RateAppAction action;

    RateAppClickListener(RateAppAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(action.activity.getString(R.string.url_play));
        // startActivity throws ActivityNotFoundException if no installed app handles the view
        // intent.
        action.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
