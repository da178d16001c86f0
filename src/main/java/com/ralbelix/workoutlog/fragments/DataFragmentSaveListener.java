package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.a(), ignoring the clicked view.
 */
class DataFragmentSaveListener implements View.OnClickListener {

    final DataFragment owner;

    DataFragmentSaveListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.a();
    }
}
