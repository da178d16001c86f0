// Stand-in for Google Analytics v2's ExceptionParser interface.
package com.google.analytics.tracking.android;

public interface r {
    // getDescription
    String a(String threadName, Throwable throwable);
}
