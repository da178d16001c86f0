/*
 * Holds one logged record: owner and record-type ids, a numeric value, a millisecond timestamp, a
 * comment and tags. It also provides helpers that report whether a comment or tags are present and
 * format the date, time and tag names for display.
 */
package com.ralbelix.workoutlog.data.model;

import android.text.TextUtils;

import com.ralbelix.extras.ui.tags.BaseTag;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * One logged record: a value of a record type at a time, with a note and tags. Sorts newest first.
 */
public class Workout implements Comparable {
    private long id;
    private long userId;
    private long typeId;
    private double value;
    private long time;
    private String comment;
    private List<BaseTag> tags;

    public Workout() {
    }

    public Workout(Workout other) {
        // Copy constructor that shares the same tags list object with other, so tag changes made
        // through either object show in both.
        this(other.id, other.userId, other.typeId, other.value, other.time, other.comment, other.tags);
    }

    public Workout(long id, long userId, long typeId, double value, long time, String comment,
                   List<BaseTag> tags) {
        this.id = id;
        this.userId = userId;
        this.typeId = typeId;
        this.value = value;
        this.time = time;
        this.comment = comment;
        this.tags = tags;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getTypeId() {
        return typeId;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getTimestamp() {
        return time;
    }

    public void setTimestamp(long time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<BaseTag> getTags() {
        return tags;
    }

    public void setTags(List<BaseTag> tags) {
        this.tags = tags;
    }

    public boolean hasComment() {
        // False for both a null comment and an empty comment.
        return !TextUtils.isEmpty(comment);
    }

    public boolean hasTags() {
        // A null list and an empty list both count as having no tags.
        return tags != null && !tags.isEmpty();
    }

    public String getDateString() {
        // Uses the default locale and the medium date style; a new formatter is built on each
        // call.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    public String getTimeString() {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }

    public String getTagNames() {
        StringBuilder sb = new StringBuilder();
        if (tags != null)
            for (BaseTag tag : tags)
                sb.append(sb.length() > 0 ? ", " : "").append(tag.getName());
        return sb.toString();
    }

    @Override
    public int compareTo(Object another) {
        // The arguments are swapped so that later times sort first. Example: with this.time 100
        // and another.time 200, Long.compare(200, 100) returns 1, so this record sorts after the
        // newer one.
        return Long.compare(((Workout) another).time, time);
    }
}
