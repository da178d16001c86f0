/*
 * Applies a theme mode picked in settings, then restarts the activity so that mode takes effect.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

import com.ralbelix.extras.core.theme.ThemeManager;

class IntPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    IntPreferenceChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value arrives as text such as "1" and is parsed, so non-numeric text throws
        // NumberFormatException before the theme changes.
        Integer value = Integer.valueOf((String) newValue);
        ThemeManager.setThemeMode(activity.getContext(), value.intValue());
        activity.restartActivity();
        return true;
    }
}
