/*
 * Maps a Calendar field to the length of one of its units in milliseconds.
 */
package com.ralbelix.extras.ui.plot;

import android.text.format.DateUtils;

import java.util.Calendar;

public class TimeUnits {
    /**
     * Length of one HOUR_OF_DAY or DAY_OF_MONTH unit.
     */
    public static long toMillis(int calendarField) {
        switch (calendarField) {
            case Calendar.HOUR_OF_DAY:
                return DateUtils.HOUR_IN_MILLIS;
            case Calendar.DAY_OF_MONTH:
                return DateUtils.DAY_IN_MILLIS;
        }
        // Any other field, MINUTE for example, ends here instead of returning a length.
        throw new IllegalArgumentException("Unsupported field " + calendarField);
    }
}
