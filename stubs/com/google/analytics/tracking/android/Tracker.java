// Stand-in for Google Analytics v2's Tracker: the service is retired, so hits are only logged.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    private ExceptionParser parser;

    public void setExceptionParser(ExceptionParser exceptionParser) {
        parser = exceptionParser;
    }

    public void sendException(String description, boolean fatal) {
        Log.d("Analytics", "exception" + (fatal ? " (fatal): " : ": ") + description);
    }

    // sendException(description, fatal), under the short name n's callers use
    public void a(String description, boolean fatal) {
        sendException(description, fatal);
    }

    // sendException(threadName, throwable, fatal), under the short name n's callers use
    public void a(String threadName, Throwable throwable, boolean fatal) {
        sendException(parser.getDescription(threadName, throwable), fatal);
    }
}
