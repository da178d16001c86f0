package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Shared by the description, tags and time boxes, so any toggle re-runs the save check.
 */
class RecordCreatorCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorCheckListener(RecordCreatorForm owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.updateState(context);
    }
}
