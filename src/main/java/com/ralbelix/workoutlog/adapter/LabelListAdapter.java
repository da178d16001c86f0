/*
 * A checkable list of Exercise items whose title is each exercise's name.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;

import com.ralbelix.extras.core.adapter.ItemActionCallbacks;
import com.ralbelix.workoutlog.data.model.Exercise;

public class LabelListAdapter extends CheckableListAdapter {
    public LabelListAdapter(Context context, ItemActionCallbacks actionCallbacks) {
        super(context, actionCallbacks);
    }

    @Override
    public String getItemTitle(int position) {
        // Items must be Exercise instances, otherwise this cast throws.
        Exercise filter = (Exercise) getItem(position);
        return filter.getName();
    }
}
