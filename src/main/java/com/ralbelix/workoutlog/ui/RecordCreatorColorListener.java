package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.view.View;

import net.margaritov.preference.colorpicker.b_2;

class RecordCreatorColorListener implements View.OnClickListener {
    final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorColorListener(RecordCreatorForm owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The picker starts from the current colorValue. RecordCreatorColorCallback, handed over
        // after show(), is what updates colorValue and the preview.
        b_2 colorPickerDialog = new b_2(context, owner.colorValue);
        colorPickerDialog.b(true);
        colorPickerDialog.show();
        colorPickerDialog.a(new RecordCreatorColorCallback(this));
    }
}
