/*
 * Saves a newly chosen trend algorithm as an int under key_trend_algorithm, then notifies
 * DataManager listeners with TREND_ALGORITHM.
 */
package com.ralbelix.workoutlog;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;

class TrendAlgorithmChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    TrendAlgorithmChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        // The String is parsed and unboxed, so non-numeric text throws NumberFormatException
        // before anything is saved.
        prefsEditor.putInt("key_trend_algorithm", Integer.valueOf((String) newValue));
        prefsEditor.commit();
        // Listeners are notified after the synchronous commit, so the new value is already stored
        // when they read it.
        DataManager.getInstance().notifyListeners(DataChangeType.TREND_ALGORITHM);
        return true;
    }
}
