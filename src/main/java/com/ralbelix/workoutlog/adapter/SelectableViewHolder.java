/*
 * Caches a user row's more icon and radio button for SelectableListAdapter.
 */
package com.ralbelix.workoutlog.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;

class SelectableViewHolder {
    final SelectableListAdapter owner;

    public ImageView moreIcon;
    public RadioButton radioButton;

    SelectableViewHolder(SelectableListAdapter owner) {
        this.owner = owner;
    }
}
