/*
 * Holds a record type's settings: name, colour, which record fields are shown, and the value input
 * style with its min, max, fraction digits and sensitivity. Through PickerSettings, the same
 * object configures a value picker directly. Two ways copy settings, the copy constructor and
 * copyFrom, and both overwrite every field. Equality uses id and name, and hashing uses id alone.
 */
package com.ralbelix.workoutlog.data.model;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.picker.PickerSettings;

import java.util.Objects;

/**
 * A record type: name, colour, which fields a record shows, and how its value is entered.
 * Equal when id and name match.
 */
public class ExerciseSet implements PickerSettings {
    private long id;
    private long userId;
    private String name;
    private int color;
    private boolean descriptionOn;
    private boolean tagsOn;
    private boolean timeOn;
    private ValueInputStyle type;
    private int min;
    private int max;
    private int fractionDigits;
    private int sensitivity;

    /**
     * Every field keeps its default: ids and numbers are 0, flags are false, and name and type are
     * null.
     */
    public ExerciseSet() {
    }

    /**
     * Delegates to copyFrom, so other must be non-null. The name and type references are shared
     * with other, not cloned.
     */
    public ExerciseSet(ExerciseSet other) {
        copyFrom(other);
    }

    public ExerciseSet(long id, long userId, String name, int color, boolean descriptionOn, boolean tagsOn,
                       boolean timeOn, ValueInputStyle type, int min, int max, int fractionDigits, int sensitivity) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.color = color;
        this.descriptionOn = descriptionOn;
        this.tagsOn = tagsOn;
        this.timeOn = timeOn;
        this.type = type;
        this.min = min;
        this.max = max;
        this.fractionDigits = fractionDigits;
        this.sensitivity = sensitivity;
    }

    /**
     * Takes over every field of the other type.
     */
    public void copyFrom(ExerciseSet other) {
        // Also overwrites id and userId, so afterwards this object equals other under equals.
        id = other.id;
        userId = other.userId;
        name = other.name;
        color = other.color;
        descriptionOn = other.descriptionOn;
        tagsOn = other.tagsOn;
        timeOn = other.timeOn;
        type = other.type;
        min = other.min;
        max = other.max;
        fractionDigits = other.fractionDigits;
        sensitivity = other.sensitivity;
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

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDescriptionOn() {
        return descriptionOn;
    }

    public void setDescriptionOn(boolean descriptionOn) {
        this.descriptionOn = descriptionOn;
    }

    public boolean isTagsOn() {
        return tagsOn;
    }

    public void setTagsOn(boolean tagsOn) {
        this.tagsOn = tagsOn;
    }

    public boolean isTimeOn() {
        return timeOn;
    }

    public void setTimeOn(boolean timeOn) {
        this.timeOn = timeOn;
    }

    @Override
    public ValueInputStyle getType() {
        return type;
    }

    /**
     * Sets the value that getType returns; the names differ but the field is the same.
     */
    public void setValueType(ValueInputStyle type) {
        this.type = type;
    }

    @Override
    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getFractionDigits() {
        return fractionDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    @Override
    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public boolean equals(Object o) {
        // Example: two sets with id 3 are equal when both names are "Run", and also when both
        // names are null, because Objects.equals handles null. They are not equal if only one name
        // is null.
        return o instanceof ExerciseSet && id == ((ExerciseSet) o).id
                && Objects.equals(name, ((ExerciseSet) o).name);
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of id, so an id of 4294967301 (2^32 + 5) hashes to
        // 5. Equal objects share an id, so they also share a hash.
        return (int) id;
    }
}
