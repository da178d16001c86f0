package com.ralbelix.extras.ui.picker;

/**
 * An integer value that can be read and set.
 */
public interface ValueSource {
    int getValue();

    void setValue(int value);
}
