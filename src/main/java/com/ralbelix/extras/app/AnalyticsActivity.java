/*
 * Starts analytics tracking when the activity becomes visible and stops it when it stops, on top
 * of TaskHost's keyboard handling.
 */
package com.ralbelix.extras.app;

import android.util.Log;

import com.ralbelix.extras.utils.AnalyticsConsent;

public class AnalyticsActivity extends TaskHost {
    // ------------------------------ FIELDS ------------------------------

    private static final String TAG = AnalyticsActivity.class.getName();

    // ------------------------------ METHODS ------------------------------

    @Override
    protected void onStart() {
        super.onStart();
        // An exception from tracking is logged and swallowed, so an analytics problem does not
        // break onStart or onStop.
        try {
            AnalyticsConsent.startTracking(this);
        } catch (Exception e) {
            Log.e(TAG, "Google analytics could not be started successfully!");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            AnalyticsConsent.stopTracking(this);
        } catch (Exception e) {
            Log.e(TAG, "Google analytics could not be stopped successfully!");
        }
    }
}
