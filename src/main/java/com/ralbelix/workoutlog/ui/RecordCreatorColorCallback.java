/*
 * Receives the colour chosen in the picker, stores it as the form's colour value and paints the
 * preview with it.
 */
package com.ralbelix.workoutlog.ui;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

class RecordCreatorColorCallback implements ColorPickerDialog.OnColorChangedListener {
    final RecordCreatorColorListener owner;

    RecordCreatorColorCallback(RecordCreatorColorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int i) {
        owner.owner.colorValue = i;
        owner.owner.colorPreview.setBackgroundColor(owner.owner.colorValue);
    }
}
