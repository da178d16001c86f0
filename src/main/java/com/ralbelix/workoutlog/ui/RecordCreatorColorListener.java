/*
 * Opens a colour picker with an alpha slider, seeded with the form's current colour. The picked
 * colour flows back through RecordCreatorColorCallback.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.view.View;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

class RecordCreatorColorListener implements View.OnClickListener {
    final RecordCreatorForm owner;
    private final Context context;

    RecordCreatorColorListener(RecordCreatorForm owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, owner.colorValue);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.show();
        // Set after show(); the callback reaches the form through this listener's owner field.
        colorPickerDialog.setOnColorChangedListener(new RecordCreatorColorCallback(this));
    }
}
