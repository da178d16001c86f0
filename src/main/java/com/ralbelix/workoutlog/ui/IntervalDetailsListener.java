/*
 * Shows and enables the owner's tags layout while the box is checked, and hides it with GONE,
 * which takes no space, while unchecked.
 */
package com.ralbelix.workoutlog.ui;

import android.view.View;
import android.widget.CompoundButton;

class IntervalDetailsListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    IntervalDetailsListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.tagsLayout, isChecked);
        owner.tagsLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }
}
