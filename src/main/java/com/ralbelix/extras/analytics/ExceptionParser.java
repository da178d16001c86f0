package com.ralbelix.extras.analytics;

import com.google.analytics.tracking.android.r;

public class ExceptionParser implements r {

    @Override
    public String a(final String s, final Throwable throwable) {
        // Produces "Thread: <s>, Exception: <...>". A null s appears as "null".
        return "Thread: " + s + ", Exception: " + b.a.a.a.a.a_2.a(throwable);
    }
}
