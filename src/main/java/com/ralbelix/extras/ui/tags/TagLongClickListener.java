/*
 * Shows an edit and delete menu when a tag row is long-pressed, and passes the chosen index and
 * the row position on to TagActionListener.
 */
package com.ralbelix.extras.ui.tags;

import android.app.AlertDialog;
import android.view.View;

import com.ralbelix.extras.StringIds;

class TagLongClickListener implements View.OnLongClickListener {
    private final int position;
    final TagListAdapter adapter;

    TagLongClickListener(TagListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Item order matters: index 0 is edit and index 1 is delete, matching the switch in
        // TagActionListener.
        new AlertDialog.Builder(adapter.getContext()).setItems(
                new String[]{adapter.getContext().getString(StringIds.edit),
                        adapter.getContext().getString(StringIds.delete)},
                new TagActionListener(this, position)).show();
        // Returning true consumes the long press.
        return true;
    }
}
