/*
 * Swaps a Preferences fragment into the content area, loads the preference XML into it, and then
 * attaches a listener to each preference. Theme, trend algorithm and analytics first get their
 * displayed values set by hand from the stores that keep them. restartActivity relaunches the
 * screen with its own intent, and getContext returns this activity.
 */
package com.ralbelix.workoutlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.extras.utils.AnalyticsConsent;
import com.ralbelix.workoutlog.fragments.Preferences;

/**
 * Settings screen: shows fragments.Preferences and attaches the preference listeners.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PreferenceActivity sets its content view in onCreate, so theme and locale come first.
        ThemeManager.getInstance().applyTheme(this);
        MainActivity.setLocale(this);
        super.onCreate(savedInstanceState);

        Preferences preferences = new Preferences();
        getFragmentManager().beginTransaction().replace(android.R.id.content, preferences).commit();
        // commit alone runs later. Executing it now attaches the fragment before
        // addPreferencesFromResource and findPreference are called on it.
        getFragmentManager().executePendingTransactions();
        preferences.addPreferencesFromResource(R.xml.preferences);

        // Theme, trend algorithm and analytics are not persisted by their preferences; they show
        // the values their stores keep as ints.
        ListPreference theme = (ListPreference) preferences.findPreference("pref_theme");
        // ListPreference values are strings, so the stored int theme mode is converted for
        // display.
        theme.setValue(String.valueOf(ThemeManager.getThemeMode(this)));
        theme.setOnPreferenceChangeListener(new IntPreferenceChangeListener(this));

        preferences.findPreference(MainActivity.KEY_LANGUAGE)
                .setOnPreferenceChangeListener(new RefreshPreferenceChangeListener(this));
        preferences.findPreference("csv_separator")
                .setOnPreferenceChangeListener(new CsvSeparatorChangeListener(this));

        ListPreference trend = (ListPreference) preferences.findPreference("pref_trend_algorithm");
        // When no trend algorithm is stored, the list shows 0.
        trend.setValue(String.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getInt("key_trend_algorithm", 0)));
        trend.setOnPreferenceChangeListener(new TrendAlgorithmChangeListener(this));

        CheckBoxPreference analytics = (CheckBoxPreference) preferences.findPreference("pref_analytics");
        // The box is checked from AnalyticsConsent, and its click listener gets the box itself.
        analytics.setChecked(AnalyticsConsent.isLicensed(this));
        analytics.setOnPreferenceClickListener(new CheckBoxClickListener(this, analytics));

        // findPreference returns null for a key that is missing from R.xml.preferences, which
        // would make these calls throw NullPointerException.
        preferences.findPreference("pref_erase_data").setOnPreferenceClickListener(new EraseDataClickListener(this));
        preferences.findPreference("pref_contact").setOnPreferenceClickListener(new SendFeedbackClickListener(this));
        preferences.findPreference("pref_googleplus").setOnPreferenceClickListener(new GooglePlusDialogClickListener(this));
        preferences.findPreference("pref_facebook").setOnPreferenceClickListener(new FacebookDialogClickListener(this));
    }

    Context getContext() {
        return this;
    }

    /**
     * Finishes this instance, then starts a new one from the same intent, so its onCreate applies
     * the theme and locale again.
     */
    void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
}
