/*
 * Restarts the settings activity whenever the attached preference changes, accepting the new value
 * without reading it.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

class RefreshPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    RefreshPreferenceChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.restartActivity();
        return true;
    }
}
