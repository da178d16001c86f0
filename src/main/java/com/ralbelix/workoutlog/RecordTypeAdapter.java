/*
 * List adapter for record types, shown as ExerciseSet items. createView inflates a row only when
 * no recycled view is given and stores a RecordTypeViewHolder as its tag. bindView reads that tag
 * to set the label to the item's name and colour. getClickTarget returns the same label view.
 */
package com.ralbelix.workoutlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

public class RecordTypeAdapter extends ListItemAdapter {
    final RecordTypeListActivity activity;

    public RecordTypeAdapter(RecordTypeListActivity activity, Context context, ItemActionCallbacks actionCallbacks) {
        // Every row uses action_list_simple_item; createView inflates that layout through
        // getLayoutResId().
        super(context, R.layout.action_list_simple_item, actionCallbacks);
        this.activity = activity;
    }

    @Override
    protected View getClickTarget(View convertView) {
        // This relies on createView having set the tag: with a missing tag the label access throws
        // NullPointerException, and with another tag type the cast fails.
        RecordTypeViewHolder holder = (RecordTypeViewHolder) convertView.getTag();
        return holder.label;
    }

    @Override
    protected void bindView(View convertView, int position) {
        RecordTypeViewHolder holder = (RecordTypeViewHolder) convertView.getTag();
        // Items must be ExerciseSet instances, otherwise this cast throws.
        ExerciseSet recordType = (ExerciseSet) getItem(position);

        holder.label.setText(recordType.getName());
        holder.label.setTextColor(recordType.getColor());
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated, because a recycled convertView already carries its
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), parent, false);
            RecordTypeViewHolder holder = new RecordTypeViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.action_list_item);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected int getItemLayoutId() {
        // Same id as the label that getClickTarget returns.
        return R.id.action_list_item;
    }
}
