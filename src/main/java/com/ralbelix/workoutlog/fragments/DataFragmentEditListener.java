package com.ralbelix.workoutlog.fragments;

import android.view.View;

/**
 * Forwards each click to owner.presenter.f(), ignoring the clicked view.
 */
class DataFragmentEditListener implements View.OnClickListener {

    final DataFragment owner;

    DataFragmentEditListener(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.presenter.f();
    }
}
