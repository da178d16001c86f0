package com.ralbelix.workoutlog.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.ralbelix.workoutlog.R;

/**
 * Platform PreferenceFragment that loads the settings screen.
 */
public class Preferences extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
