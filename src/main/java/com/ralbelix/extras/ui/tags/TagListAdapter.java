/*
 * Renders each CheckableTag as a checkbox row. createView inflates a row once and stores a
 * ViewHolder as its view tag; bindView fills that holder for a position; getClickTarget exposes
 * the row's more button. Clicking a checkbox flips the tag's flag, and long-pressing offers edit
 * and delete only when the adapter is selectable and has a listener.
 */
package com.ralbelix.extras.ui.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.extras.core.adapter.ListItemAdapter;

/**
 * Custom ArrayAdapter with add/remove elements actions
 */
public class TagListAdapter extends ListItemAdapter {
    protected static final String logTag = TagListAdapter.class.getName();


    public TagListAdapter(Context context, int listItem,  ItemActionCallbacks callback) {
        super(context, listItem, callback);

    }

    @Override
    protected void bindView(View groupView, int position){
        // Relies on createView having set the ViewHolder as the row's tag.
        ViewHolder holder = (ViewHolder)groupView.getTag();
        CheckableTag item = (CheckableTag) getItem(position);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isChecked());
        // Listeners are rebuilt on each bind, so a recycled row acts on the item it now shows.
        holder.checkBox.setOnClickListener(new TagToggleListener(this, item));
        // Selectable is set from the edit flag in TagsManager.loadTags.
        if (isSelectable() && getListener() != null) holder.checkBox.setOnLongClickListener(new TagLongClickListener(this, position));
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View res;

        // A recycled convertView already carries its holder, so it is reused without inflating.
        if (convertView == null) {
            res = LayoutInflater.from(getContext()).inflate(getLayoutResId(), parent, false);
            ViewHolder holder = new ViewHolder(this);
            holder.checkBox = (CheckBox) res.findViewById(ViewIds.action_list_item_checkbox);
            holder.moreButton = (ImageView) res.findViewById(ViewIds.action_list_item_more);
            res.setTag(holder);
        } else {
            res = convertView;
        }
        return res;
    }

    @Override
    protected View getClickTarget(View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        return holder.moreButton;
    }


}
