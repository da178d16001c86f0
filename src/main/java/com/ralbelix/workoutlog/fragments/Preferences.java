/*
 * A preference fragment that adds nothing to PreferenceFragment.
 */
package com.ralbelix.workoutlog.fragments;

import android.preference.PreferenceFragment;

public class Preferences extends PreferenceFragment {

}
