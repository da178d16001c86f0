/*
 * Keeps a checked flag for every item next to the items of the base list adapter. add and addAll
 * seed the map with false. createView inflates a row once and stores a ViewHolder as its tag.
 * bindView reads that holder to set the checkbox text and state and to attach a listener that
 * flips the flag. getClickTarget uses the same tag to give the more icon to the base class, so a
 * view must pass through createView before bindView or getClickTarget see it.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.workoutlog.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * List adapter whose items carry a checkbox and a more icon.
 * Keeps the checked state of every item that is added.
 */
public abstract class CheckableListAdapter extends ListItemAdapter {

    protected static final String TAG = CheckableListAdapter.class.getName();
    /**
     * Maps each added item to its checked state; CheckBoxClickListener writes it and isChecked and
     * bindView read it directly.
     */
    protected Map<Object,Boolean> checkedItems;

    public CheckableListAdapter(final Context context,
                                final ItemActionCallbacks callbacks) {
        this(context, callbacks, R.layout.action_list_item);
    }

    public CheckableListAdapter(final Context context,
                                final ItemActionCallbacks callbacks,
                                final int layoutResId) {
        super(context, layoutResId, callbacks);
        if (null == checkedItems) {
            checkedItems = new HashMap<Object, Boolean>();
        }
    }

    @Override
    public void add(Object object) {
        super.add(object);
        // Adding an item that is already known keeps its checked state instead of clearing it.
        if (!checkedItems.containsKey(object)) {
            checkedItems.put(object, false);
        }
    }

    @Override
    public void addAll(Collection collection) {
        super.addAll(collection);
        // Unlike add, every item in the collection is reset to unchecked, even one that was
        // checked before.
        for (Object o: collection) {
            checkedItems.put(o, false);
        }
    }

    @Override
    protected void bindView(View view, int position) {
        // The tag is the ViewHolder that createView attaches to every inflated row.
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final Object item = getItem(position);
        viewHolder.checkBox.setText(getItemTitle(position));
        viewHolder.checkBox.setChecked(checkedItems.get(item));
        // A new listener is attached on each bind because a recycled row can show a different item
        // than before.
        viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this, item));
    }

    public boolean isChecked(Object item) {
        return checkedItems.get(item);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if(null == convertView)
        {
            convertView = LayoutInflater.from(getContext())
                              .inflate(getLayoutResId(), parent, false);
            final ViewHolder viewHolder = new ViewHolder(this);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.action_list_item_checkbox);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.action_list_item_more);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }

    @Override
    protected View getClickTarget(View convertView) {
        // Relies on createView having set the ViewHolder tag on this row.
        return ((ViewHolder)convertView.getTag()).moreIcon;
    }

    public abstract String getItemTitle(final int position);

}
