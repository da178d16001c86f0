package com.ralbelix.extras.ui.tags;

import java.util.List;

/**
 * Receives the tags picked for the TagsView named by tagsViewKey.
 */
public interface TagSelectionListener {
    void onTagsPicked(List tags, String tagsViewKey);
}
