/*
 * Handles text entered in the add-tag dialog by looking the name up in the repository and
 * appending the result as a new row.
 */
package com.ralbelix.extras.ui.tags;

import com.ralbelix.extras.utils.InputCallback;

class AddTagCallback implements InputCallback {
    final TagsManager controller;

    AddTagCallback(TagsManager controller) {
        this.controller = controller;
    }

    @Override
    public void onInput(String value) {
        BaseTag newTag = controller.getTagRepository().getTag(value);

        //check if not already in list
        boolean alreadyExists = false;
        // Compares each adapter row with the looked-up tag using equals, and stops at the first
        // match.
        for (int pos = 0; pos < controller.adapter.getCount(); pos++) {
            if (((BaseTag) controller.adapter.getItem(pos)).equals(newTag)) {
                alreadyExists = true;
                break;
            }
        }
        if (!alreadyExists) {
            // New rows start unchecked, and the sort keeps the list in name order.
            controller.adapter.add(new CheckableTag(newTag));
            controller.adapter.sort(BaseTag.byNameComparator());
            controller.adapter.notifyDataSetChanged();
        }
    }
}
