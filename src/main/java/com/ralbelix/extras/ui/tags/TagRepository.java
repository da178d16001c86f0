package com.ralbelix.extras.ui.tags;

import java.util.List;

/**
 * Where the tags views read and write tags.
 */
public interface TagRepository {
    /**
     * Adds the tag when no tag has this name yet.
     */
    BaseTag getTag(String name);

    void updateTag(BaseTag tag);

    List<BaseTag> getTags();

    BaseTag getTag(long id);

    void deleteTag(BaseTag tag);
}
