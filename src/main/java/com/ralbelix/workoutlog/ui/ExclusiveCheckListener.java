/*
 * Keeps a LogEntryForm's amount box and its two date boxes exclusive, and enables the amount field
 * only while the amount box is checked.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LogEntryForm owner;

    ExclusiveCheckListener(LogEntryForm owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.setEnabledWithAlpha(owner.amountField, owner.amountCheck.isChecked());
        // Only checking clears the date boxes; each setChecked(false) also runs that box's own
        // change listener, if one is set.
        if(isChecked){
            owner.startDateCheck.setChecked(false);
            owner.endDateCheck.setChecked(false);
        }
    }
}
