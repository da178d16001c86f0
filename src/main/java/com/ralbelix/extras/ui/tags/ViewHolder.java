/*
 * Caches a row's checkbox and more button so that binding needs no repeated view lookups.
 */
package com.ralbelix.extras.ui.tags;

import android.widget.CheckBox;
import android.widget.ImageView;

class ViewHolder {
    public CheckBox checkBox;
    public ImageView moreButton;
    final TagListAdapter adapter;

    ViewHolder(TagListAdapter adapter) {
        this.adapter = adapter;
    }
}
