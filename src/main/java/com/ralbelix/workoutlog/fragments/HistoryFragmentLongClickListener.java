/*
 * Passes the position of a long-pressed history row to the owner's controller to show a menu for
 * it.
 */
package com.ralbelix.workoutlog.fragments;

import android.view.View;
import android.widget.AdapterView;

class HistoryFragmentLongClickListener implements AdapterView.OnItemLongClickListener {

    final HistoryFragment owner;

    HistoryFragmentLongClickListener(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.controller.showItemMenu(position);
        // Returning true consumes the long press.
        return true;
    }
}
