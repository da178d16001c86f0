/*
 * Stores a newly chosen CSV separator in default shared preferences under csv_separator and
 * accepts the change.
 */
package com.ralbelix.workoutlog;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

class CsvSeparatorChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    CsvSeparatorChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        // The new value must be a String; any other type fails this cast with ClassCastException.
        prefsEditor.putString("csv_separator", (String) newValue);
        // commit writes synchronously and its result is ignored, and returning true lets the
        // preference keep the new value.
        prefsEditor.commit();
        return true;
    }
}
