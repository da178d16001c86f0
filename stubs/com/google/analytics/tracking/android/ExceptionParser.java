// Stand-in for Google Analytics v2's ExceptionParser interface.
package com.google.analytics.tracking.android;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
