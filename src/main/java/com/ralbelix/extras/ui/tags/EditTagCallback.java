/*
 * Applies a name entered in the edit dialog to an existing tag, persists it through the repository
 * and refreshes the list.
 */
package com.ralbelix.extras.ui.tags;

import com.ralbelix.extras.utils.InputCallback;

class EditTagCallback implements InputCallback {
    final TagsManager controller;
    private final BaseTag tag;

    EditTagCallback(TagsManager controller, BaseTag tag) {
        this.controller = controller;
        this.tag = tag;
    }

    @Override
    public void onInput(String value) {
        // Renames in place; the list is not re-sorted here, so the row keeps its position.
        this.tag.setName(value);
        controller.getTagRepository().updateTag(this.tag);
        controller.adapter.notifyDataSetChanged();
    }
}
