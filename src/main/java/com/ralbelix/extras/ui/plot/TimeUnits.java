package com.ralbelix.extras.ui.plot;

import java.util.Calendar;

public class TimeUnits {
    /**
     * Length of one HOUR_OF_DAY or DAY_OF_MONTH unit.
     */
    public static long toMillis(int calendarField) {
        switch (calendarField) {
            case Calendar.HOUR_OF_DAY:
                return 3600000L;
            case Calendar.DAY_OF_MONTH:
                return 24 * 3600000L;
        }
        throw new IllegalArgumentException("Unsupported field " + calendarField);
    }
}
