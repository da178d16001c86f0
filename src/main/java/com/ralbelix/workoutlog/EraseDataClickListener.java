/*
 * Each click on the preference runs an EraseDataAction for the settings activity, and the click is
 * reported as handled.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

import com.ralbelix.workoutlog.dialogs.EraseDataAction;

class EraseDataClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    EraseDataClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new EraseDataAction(activity).execute();
        return true;
    }
}
