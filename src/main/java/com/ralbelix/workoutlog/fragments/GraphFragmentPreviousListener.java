package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Each click calls owner.plotter.decreaseProgress(); the clicked view is ignored.
 */
class GraphFragmentPreviousListener implements View.OnClickListener {

    final GraphFragment owner;

    GraphFragmentPreviousListener(GraphFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.plotter.decreaseProgress();
    }
}
