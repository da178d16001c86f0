/*
 * Click handler for one user's radio button. If that user was not selected at bind time, it
 * reports the user to the adapter's choose listener and refreshes the list.
 */
package com.ralbelix.workoutlog.adapter;

import android.view.View;

import com.ralbelix.extras.core.user.User;

class SelectableRadioClickListener implements View.OnClickListener {
    final SelectableListAdapter owner;
    private final boolean isSelected;
    private final User user;

    SelectableRadioClickListener(SelectableListAdapter owner, boolean isSelected, User user) {
        this.owner = owner;
        this.isSelected = isSelected;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // isSelected is captured at bind time, so clicking the already checked user does nothing.
        if (!isSelected) {
            owner.chooseListener.onItemChosen(user);
            // Refreshing rebinds every row, so each radio button's checked state is recomputed
            // against the current profile.
            owner.notifyDataSetChanged();
        }
    }
}
