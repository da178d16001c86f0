package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.pickDate(), ignoring the clicked view.
 */
class DataDateClickListener implements View.OnClickListener {

    final DataFragment owner;

    DataDateClickListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.pickDate();
    }
}
