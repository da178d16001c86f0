/*
 * Each click on the given checkbox preference copies its checked state into the analytics consent
 * setting.
 */
package com.ralbelix.workoutlog;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.ralbelix.extras.utils.AnalyticsConsent;

class CheckBoxClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    private final CheckBoxPreference checkBox;

    CheckBoxClickListener(SettingsActivity activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // This reads the checkbox passed to the constructor, not the preference argument, and
        // returning true marks the click as handled.
        boolean checked = checkBox.isChecked();
        AnalyticsConsent.setLicense(activity.getContext(), checked);
        return true;
    }
}
