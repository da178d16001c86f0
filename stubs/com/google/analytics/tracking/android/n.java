// Stand-in for Google Analytics v2's EasyTracker under its obfuscated name, as the purchase classes call it.
package com.google.analytics.tracking.android;

public class n {
    // getTracker
    public static Tracker b() {
        return EasyTracker.getTracker();
    }
}
