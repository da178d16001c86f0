// Stand-in for Google Analytics v2's EasyTracker: hands out the one logging Tracker; activity starts and stops are only logged.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public void activityStart(Activity activity) {
        Log.d("Analytics", "activity start: " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity) {
        Log.d("Analytics", "activity stop: " + activity.getLocalClassName());
    }
}
