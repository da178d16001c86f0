/*
 * Caches the four text views and two status icons of a compact workout row for ItemListAdapter.
 */
package com.ralbelix.workoutlog.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final ItemListAdapter owner;

    public TextView valueView;
    public TextView nameView;
    public TextView dateView;
    public TextView timeView;
    public ImageView descriptionIcon;
    public ImageView tagsIcon;

    ItemViewHolder(ItemListAdapter owner) {
        this.owner = owner;
    }
}
