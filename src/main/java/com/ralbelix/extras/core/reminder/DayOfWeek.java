/*
 * Days of the week with a number from Sunday (1) to Saturday (7), matching java.util.Calendar's
 * DAY_OF_WEEK values, plus localized full and three-letter names. Reminder day masks use
 * ordinal(), which runs from 0 to 6, not this number.
 */
package com.ralbelix.extras.core.reminder;

import android.content.Context;

import com.ralbelix.extras.StringIds;

public enum DayOfWeek {
    SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7);

    private int number;

    DayOfWeek(final int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getName(Context context) {
        // Any ordinal not matched above, which can only be SUNDAY, falls to the last branch.
        return ordinal() == MONDAY.ordinal() ?
                context.getString(StringIds.day_Mon) :
                ordinal() == TUESDAY.ordinal() ?
                        context.getString(StringIds.day_Tue) :
                        ordinal() == WEDNESDAY.ordinal() ?
                                context.getString(StringIds.day_Wed) :
                                ordinal() == THURSDAY.ordinal() ?
                                        context.getString(StringIds.day_Thu) :
                                        ordinal() == FRIDAY.ordinal() ?
                                                context.getString(StringIds.day_Fri) :
                                                ordinal() == SATURDAY.ordinal() ?
                                                        context.getString(StringIds.day_Sat) :
                                                        context.getString(StringIds.day_Sun);
    }

    public String getShortName(Context context) {
        // Keeps the first three characters, so a name such as "Wednesday" gives "Wed"; a localized
        // name shorter than three characters throws StringIndexOutOfBoundsException.
        return getName(context).substring(0, 3);
    }
}
