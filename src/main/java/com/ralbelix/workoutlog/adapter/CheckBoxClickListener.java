/*
 * Flips one item's Boolean in the adapter's shared checked map each time that item's row checkbox
 * is clicked.
 */
package com.ralbelix.workoutlog.adapter;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    private final Object item;
    final CheckableListAdapter adapter;

    CheckBoxClickListener(CheckableListAdapter adapter, final Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.checkedItems.put(item, !adapter.checkedItems.get(item));
    }

}
