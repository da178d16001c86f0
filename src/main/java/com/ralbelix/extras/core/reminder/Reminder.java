/*
 * A reminder record holding its id, owning user id, time in milliseconds, on/off state and text,
 * with the days it repeats packed into an int bit mask. toDayMask packs a list of days into that
 * mask, and getDays unpacks it.
 */
package com.ralbelix.extras.core.reminder;

import java.util.ArrayList;
import java.util.List;

public class Reminder {
    private static final String TAG = Reminder.class.getName();
    private long id;
    private long time;
    private long userId;
    private int dayMask;
    private String text;
    private boolean enabled;

    /**
     * Reminder constructor
     *
     * @param id
     * @param userId
     * @param time        - time in milliseconds
     * @param dayMask     - bit mask of DayOfWeek ordinals
     * @param text
     */
    public Reminder(long id, long userId, long time, int dayMask, String text, boolean enabled) {
        this.setId(id);
        this.setTime(time);
        this.setDayMask(dayMask);
        this.setText(text);
        this.setEnabled(enabled);
        this.setUserId(userId);
    }

    private static int toDayBit(final int dayOfWeek) {
        // The bit index is the day's ordinal, so SUNDAY is 1 and SATURDAY is 64.
        return 1 << dayOfWeek;
    }

    public static int toDayMask(final List<DayOfWeek> days) {
        int mask = 0;
        for (DayOfWeek day : days)
            mask |= toDayBit(day.ordinal());
        return mask;
    }

    public List<DayOfWeek> getDays() {
        List<DayOfWeek> result = new ArrayList<DayOfWeek>();
        // Days come back in Sunday-to-Saturday order whatever order they were packed in, and bits
        // above 6 are ignored.
        for (int day = DayOfWeek.SUNDAY.ordinal(); day <= DayOfWeek.SATURDAY.ordinal(); day++) {
            if ((dayMask & toDayBit(day)) != 0)
                result.add(DayOfWeek.values()[day]);
        }
        return result;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setDayMask(int dayMask) {
        this.dayMask = dayMask;
    }

    public int getDayMask() {
        return dayMask;
    }
}
