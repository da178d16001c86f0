/*
 * Holds a set of record-filter criteria, with each criterion paired with its own on/off flag.
 * These cover a date range, a time-of-day range, a number of last days, tags (with an untagged
 * option and any/all matching) and record types. Scalar criteria come in through the constructor,
 * while the tag and record-type lists are attached later through their setters. Instances compare
 * by name.
 */
package com.ralbelix.workoutlog.data.model;

import com.ralbelix.extras.ui.tags.BaseTag;

import java.util.List;

/**
 * A data filter: date, time-of-day, last-days, tag and record-type criteria, each with its own
 * switch. Sorts by name.
 */
public class Exercise implements Comparable {
    private long id;
    private long userId;
    /**
     * dateFrom and dateTo are used only as far as dateFromOn and dateToOn enable them; the flags
     * and values are stored independently.
     */
    private long dateFrom;
    private long dateTo;
    private boolean dateFromOn;
    private boolean dateToOn;
    /**
     * Same pattern for the time-of-day bounds, each switched by timeFromOn or timeToOn.
     */
    private long timeFrom;
    private long timeTo;
    private boolean timeFromOn;
    private boolean timeToOn;
    /**
     * Number of days counted back; it counts only when lastDaysOn is true.
     */
    private int lastDays;
    private boolean lastDaysOn;
    private boolean tagsOn;
    private boolean untaggedOn;
    private boolean recordTypesOn;
    private boolean tagsMatchAll;
    private String name;
    /**
     * Stays null until setTags is called, because the constructor does not set it.
     */
    private List<BaseTag> tags;
    /**
     * Stays null until setRecordTypes is called, for the same reason.
     */
    private List<ExerciseSet> recordTypes;

    /**
     * Copies every scalar argument as given. No range or order checks are made, so dateFrom may
     * exceed dateTo, and tags and recordTypes are left null.
     */
    public Exercise(long id, long userId, long dateFrom, long dateTo, boolean dateFromOn, boolean dateToOn,
                    long timeFrom, long timeTo, boolean timeFromOn, boolean timeToOn, int lastDays,
                    boolean lastDaysOn, boolean tagsOn, boolean untaggedOn, boolean recordTypesOn,
                    boolean tagsMatchAll, String name) {
        this.id = id;
        this.userId = userId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.dateFromOn = dateFromOn;
        this.dateToOn = dateToOn;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.timeFromOn = timeFromOn;
        this.timeToOn = timeToOn;
        this.lastDays = lastDays;
        this.lastDaysOn = lastDaysOn;
        this.tagsOn = tagsOn;
        this.untaggedOn = untaggedOn;
        this.recordTypesOn = recordTypesOn;
        this.tagsMatchAll = tagsMatchAll;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public long getDateTo() {
        return dateTo;
    }

    public void setDateTo(long dateTo) {
        this.dateTo = dateTo;
    }

    public boolean isDateFromOn() {
        return dateFromOn;
    }

    public void setDateFromOn(boolean dateFromOn) {
        this.dateFromOn = dateFromOn;
    }

    public boolean isDateToOn() {
        return dateToOn;
    }

    public void setDateToOn(boolean dateToOn) {
        this.dateToOn = dateToOn;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(long timeFrom) {
        this.timeFrom = timeFrom;
    }

    public long getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(long timeTo) {
        this.timeTo = timeTo;
    }

    public boolean isTimeFromOn() {
        return timeFromOn;
    }

    public void setTimeFromOn(boolean timeFromOn) {
        this.timeFromOn = timeFromOn;
    }

    public boolean isTimeToOn() {
        return timeToOn;
    }

    public void setTimeToOn(boolean timeToOn) {
        this.timeToOn = timeToOn;
    }

    public int getLastDays() {
        return lastDays;
    }

    public void setLastDays(int lastDays) {
        this.lastDays = lastDays;
    }

    public boolean isLastDaysOn() {
        return lastDaysOn;
    }

    public void setLastDaysOn(boolean lastDaysOn) {
        this.lastDaysOn = lastDaysOn;
    }

    public boolean isTagsOn() {
        return tagsOn;
    }

    public void setTagsOn(boolean tagsOn) {
        this.tagsOn = tagsOn;
    }

    public boolean isUntaggedOn() {
        return untaggedOn;
    }

    public void setUntaggedOn(boolean untaggedOn) {
        this.untaggedOn = untaggedOn;
    }

    /** All tags must match (otherwise any). */
    public boolean isTagsMatchAll() {
        return tagsMatchAll;
    }

    public void setTagsMatchAll(boolean tagsMatchAll) {
        this.tagsMatchAll = tagsMatchAll;
    }

    public boolean isRecordTypesOn() {
        return recordTypesOn;
    }

    public void setRecordTypesOn(boolean recordTypesOn) {
        this.recordTypesOn = recordTypesOn;
    }

    public List<BaseTag> getTags() {
        // Returns the stored list itself, so changes made through it change this filter.
        return tags;
    }

    public void setTags(List<BaseTag> tags) {
        // Keeps the caller's list reference and does not copy it.
        this.tags = tags;
    }

    public List<ExerciseSet> getRecordTypes() {
        return recordTypes;
    }

    public void setRecordTypes(List<ExerciseSet> recordTypes) {
        this.recordTypes = recordTypes;
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be an Exercise and both names must be non-null. Otherwise a
        // ClassCastException or NullPointerException is thrown. Ordering is String's
        // case-sensitive order, so "Bench" sorts before "abs" because uppercase letters have lower
        // code points.
        return name.compareTo(((Exercise) another).name);
    }
}
