/*
 * Flips the tag's checked flag when its checkbox is clicked; the CheckBox updates its own display,
 * so no refresh is needed.
 */
package com.ralbelix.extras.ui.tags;

import android.view.View;

class TagToggleListener implements View.OnClickListener {
    private final CheckableTag tag;
    final TagListAdapter adapter;

    TagToggleListener(TagListAdapter adapter, CheckableTag tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        this.tag.toggle();
    }
}
