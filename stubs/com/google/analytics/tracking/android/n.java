// Stand-in for Google Analytics v2's EasyTracker under the short name the purchase classes call it by.
package com.google.analytics.tracking.android;

public class n {
    // getTracker
    public static Tracker b() {
        return EasyTracker.getTracker();
    }
}
