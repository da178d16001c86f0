/*
 * Opens the details of a tapped history row by casting the adapter's item at that position to
 * Workout and passing its id to the owner's controller.
 */
package com.ralbelix.workoutlog.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.ralbelix.workoutlog.data.model.Workout;

class HistoryFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment owner;

    HistoryFragmentItemClickListener(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Workout workout = (Workout) parent.getItemAtPosition(position);
        owner.controller.openItemInfo(workout.getId());
    }
}
