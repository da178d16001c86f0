package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Each click calls owner.plotter.increaseProgress(); the clicked view is ignored.
 */
class GraphFragmentNextListener implements View.OnClickListener {

    final GraphFragment owner;

    GraphFragmentNextListener(GraphFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.plotter.increaseProgress();
    }
}
