package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.pickTime(), ignoring the clicked view.
 */
class DataClockClickListener implements View.OnClickListener {

    final DataFragment owner;

    DataClockClickListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.pickTime();
    }
}
