/*
 * Opens the settings screen, setting its class on an empty intent; there is nothing to revert, so
 * undo does nothing.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.workoutlog.SettingsActivity;

public class OpenSettingsAction implements MenuAction {

    private Activity activity;

    public OpenSettingsAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent settingsActivity = new Intent();
        settingsActivity.setClass(activity, SettingsActivity.class);
        activity.startActivity(settingsActivity);
    }

    @Override
    public void undo() {

    }


}
