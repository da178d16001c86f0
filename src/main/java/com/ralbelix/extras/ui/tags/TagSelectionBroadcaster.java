package com.ralbelix.extras.ui.tags;

/**
 * Passes tag picker results on to its listeners.
 */
public interface TagSelectionBroadcaster {
    void addListener(TagSelectionListener listener);

    void removeListener(TagSelectionListener listener);
}
