package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.save(), ignoring the clicked view.
 */
class DataSaveClickListener implements View.OnClickListener {

    final DataFragment owner;

    DataSaveClickListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.save();
    }
}
