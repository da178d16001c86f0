/*
 * Orders tags by name through compareToTag, so order follows String.compareTo: case-sensitive,
 * with Zoo before apple.
 */
package com.ralbelix.extras.ui.tags;

import java.util.Comparator;

/**
 * Comparator for sorting tags by names
 */
class TagComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareTags((BaseTag) obj1, (BaseTag) obj2);
    }

    public int compareTags(BaseTag tag1, BaseTag tag2) {
        return tag1.compareToTag(tag2);
    }
}
