/*
 * Formats an uncaught exception report as the thread name followed by the throwable's full stack
 * trace text.
 */
package com.ralbelix.extras.analytics;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ExceptionParser implements com.google.analytics.tracking.android.ExceptionParser {

    @Override
    public String getDescription(final String s, final Throwable throwable) {
        return "Thread: " + s + ", Exception: " + ExceptionUtils.getStackTrace(throwable);
    }
}
