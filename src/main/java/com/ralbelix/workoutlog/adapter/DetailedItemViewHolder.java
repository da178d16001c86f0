/*
 * Holds the six text views of a detailed workout row so getView can fill them without repeated
 * lookups.
 */
package com.ralbelix.workoutlog.adapter;

import android.widget.TextView;

class DetailedItemViewHolder {
    final DetailedItemListAdapter owner;
    public TextView nameView;
    public TextView valueView;
    public TextView dateView;
    public TextView timeView;
    public TextView descriptionView;
    public TextView tagsView;

    DetailedItemViewHolder(DetailedItemListAdapter owner) {
        this.owner = owner;
    }
}
