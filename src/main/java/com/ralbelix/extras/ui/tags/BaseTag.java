/*
 * Defines a tag as a name plus an id; equality, hashing and ordering all use the name alone, so
 * tags with different ids but the same name count as equal. getName must not return null for these
 * methods to work.
 */
package com.ralbelix.extras.ui.tags;

import java.util.Comparator;

/**
 * Base class for tags, implementing Comparable
 */
public abstract class BaseTag implements Comparable {

    public abstract String getName();
    public abstract void setName(String name);
    public abstract long getId();


    @Override
    public int compareTo(Object another) {
        // Comparing with anything that is not a BaseTag throws ClassCastException.
        return compareToTag((BaseTag) another);
    }

    @Override
    public boolean equals(Object other) {

        BaseTag otherTag;
        boolean res;

        if (other instanceof BaseTag){
            otherTag =(BaseTag)other;
            res = this.getName().equals(otherTag.getName());
        } else {
            res = false;
        }

        return res;
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode();
    }

    public int compareToTag(BaseTag another) {
        return this.getName().compareTo(another.getName());
    }

    /**
     * @return comparator for sorting by name
     */
    public static Comparator byNameComparator() {
        return new TagComparator();
    }

    @Override
    public String toString() {
        // For id 5 and name work, this gives 5: work.
        return getId() + ": " + getName();
    }

}
