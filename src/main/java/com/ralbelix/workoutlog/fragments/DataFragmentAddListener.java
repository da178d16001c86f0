package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.d(), ignoring the clicked view.
 */
class DataFragmentAddListener implements View.OnClickListener {

    final DataFragment owner;

    DataFragmentAddListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.d();
    }
}
