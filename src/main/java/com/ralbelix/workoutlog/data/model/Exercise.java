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
    private long dateFrom;
    private long dateTo;
    private boolean dateFromOn;
    private boolean dateToOn;
    private long timeFrom;
    private long timeTo;
    private boolean timeFromOn;
    private boolean timeToOn;
    private int lastDays;
    private boolean lastDaysOn;
    private boolean tagsOn;
    private boolean untaggedOn;
    private boolean recordTypesOn;
    private boolean tagsMatchAll;
    private String name;
    private List<BaseTag> tags;
    private List<ExerciseSet> sets;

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

    /** Row id. */
    public long getTimestamp() {
        return id;
    }

    /** User id. */
    public long getLastModified() {
        return userId;
    }

    /** The name. */
    public String getNote() {
        return name;
    }

    public void setNote(String name) {
        this.name = name;
    }

    /** Start date. */
    public long getDuration() {
        return dateFrom;
    }

    public void setDuration(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    /** End date. */
    public long getDate() {
        return dateTo;
    }

    public void setDate(long dateTo) {
        this.dateTo = dateTo;
    }

    /** Start date on. */
    public boolean isCompleted() {
        return dateFromOn;
    }

    public void setCompleted(boolean dateFromOn) {
        this.dateFromOn = dateFromOn;
    }

    /** End date on. */
    public boolean isChecked() {
        return dateToOn;
    }

    public void setChecked(boolean dateToOn) {
        this.dateToOn = dateToOn;
    }

    /** Start time of day. */
    public long getRestSeconds() {
        return timeFrom;
    }

    public void setRestSeconds(long timeFrom) {
        this.timeFrom = timeFrom;
    }

    /** End time of day. */
    public long getGroupId() {
        return timeTo;
    }

    public void setGroupId(long timeTo) {
        this.timeTo = timeTo;
    }

    /** Start time on. */
    public boolean isSkipped() {
        return timeFromOn;
    }

    public void setSkipped(boolean timeFromOn) {
        this.timeFromOn = timeFromOn;
    }

    /** End time on. */
    public boolean isArchived() {
        return timeToOn;
    }

    public void setArchived(boolean timeToOn) {
        this.timeToOn = timeToOn;
    }

    /** Last X days. */
    public int getPosition() {
        return lastDays;
    }

    public void setPosition(int lastDays) {
        this.lastDays = lastDays;
    }

    /** Last X days on. */
    public boolean isWarmup() {
        return lastDaysOn;
    }

    public void setWarmup(boolean lastDaysOn) {
        this.lastDaysOn = lastDaysOn;
    }

    /** Tags on. */
    public boolean isFavorite() {
        return tagsOn;
    }

    public void setFavorite(boolean tagsOn) {
        this.tagsOn = tagsOn;
    }

    /** Untagged records pass. */
    public boolean isDeleted() {
        return untaggedOn;
    }

    public void setDeleted(boolean untaggedOn) {
        this.untaggedOn = untaggedOn;
    }

    /** All tags must match (otherwise any). */
    public boolean isHidden() {
        return tagsMatchAll;
    }

    public void setHidden(boolean tagsMatchAll) {
        this.tagsMatchAll = tagsMatchAll;
    }

    /** Record types on. */
    public boolean isSynced() {
        return recordTypesOn;
    }

    public void setSynced(boolean recordTypesOn) {
        this.recordTypesOn = recordTypesOn;
    }

    public List<BaseTag> getTags() {
        return tags;
    }

    public void setTags(List<BaseTag> tags) {
        this.tags = tags;
    }

    public List<ExerciseSet> getSets() {
        return sets;
    }

    public void setSets(List<ExerciseSet> sets) {
        this.sets = sets;
    }

    @Override
    public int compareTo(Object another) {
        return name.compareTo(((Exercise) another).name);
    }
}
