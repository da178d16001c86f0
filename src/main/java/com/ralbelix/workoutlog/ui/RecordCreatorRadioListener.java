/*
 * Reacts to a new style radio by first switching the range and sensitivity groups' visibility,
 * then re-running the save check for the chosen style.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.widget.RadioGroup;

class RecordCreatorRadioListener implements RadioGroup.OnCheckedChangeListener {
    final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorRadioListener(RecordCreatorForm owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        owner.updateStyleVisibility(context, checkedId);
        owner.updateState(context);
    }
}
