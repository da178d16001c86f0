/*
 * Click handler for a settings preference that runs a new FacebookAlertAction on the settings
 * activity for each click.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

import com.ralbelix.workoutlog.dialogs.FacebookAlertAction;

/**
 * Starts a FacebookAlertAction on the settings screen for each click.
 */
class FacebookDialogClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    FacebookDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new FacebookAlertAction(activity).execute();
        // Returning true reports the click as handled to the preference framework.
        return true;
    }
}
