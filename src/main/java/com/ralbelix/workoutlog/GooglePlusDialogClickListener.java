/*
 * Each click on the preference starts a GooglePlusAlertAction for the settings activity and
 * returns true, so the click counts as handled.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

import com.ralbelix.workoutlog.dialogs.GooglePlusAlertAction;

class GooglePlusDialogClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    GooglePlusDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new GooglePlusAlertAction(activity).execute();
        return true;
    }
}
