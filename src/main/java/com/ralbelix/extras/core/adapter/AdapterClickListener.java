/*
 * Row click handler bound to one adapter position. It highlights the row's item layout, passes
 * that position's item to the adapter's listener if one is set, then runs the adapter's
 * afterItemClick hook.
 */
package com.ralbelix.extras.core.adapter;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final ListItemAdapter adapter;
    private final View view;
    private final int position;


    AdapterClickListener(ListItemAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        View target = this.view.findViewById(adapter.getItemLayoutId());
        adapter.highlight(target);
        if (adapter.getListener() != null)
            adapter.getListener().onItemSelected(adapter.getItem(position));
        adapter.afterItemClick();
    }
}
