// Stand-in for Google Analytics v2's EasyTracker under its obfuscated name: activity starts and stops are only logged.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class n {
    private static final n INSTANCE = new n();

    // getInstance
    public static n a() {
        return INSTANCE;
    }

    // getTracker
    public static Tracker b() {
        return EasyTracker.getTracker();
    }

    // activityStart
    public void a(Activity activity) {
        Log.d("Analytics", "activity start: " + activity.getLocalClassName());
    }

    // activityStop
    public void b(Activity activity) {
        Log.d("Analytics", "activity stop: " + activity.getLocalClassName());
    }
}
