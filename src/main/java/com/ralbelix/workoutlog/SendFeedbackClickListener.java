/*
 * Each click on the preference runs a SendFeedbackAction for the settings activity and reports the
 * click as handled.
 */
package com.ralbelix.workoutlog;

import android.preference.Preference;

import com.ralbelix.workoutlog.dialogs.SendFeedbackAction;

class SendFeedbackClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SendFeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new SendFeedbackAction(activity).execute();
        return true;
    }
}
