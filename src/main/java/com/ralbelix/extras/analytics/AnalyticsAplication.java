/*
 * Application subclass that, at process start, installs a custom ExceptionParser on the
 * EasyTracker tracker, before any activity's onCreate runs.
 */
package com.ralbelix.extras.analytics;

import android.app.Application;

import com.google.analytics.tracking.android.EasyTracker;

public class AnalyticsAplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Reported exceptions are described by our parser.
        EasyTracker.getTracker().setExceptionParser(new ExceptionParser());
    }
}
