/*
 * Relays every SeekBar progress change, whether from the user or from code, to its SeekBarPicker,
 * reporting the picker's own getValue rather than the raw progress; touch start and stop do
 * nothing.
 */
package com.ralbelix.extras.ui.picker.control;

import android.widget.SeekBar;

class SeekBarPickerListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarPicker owner;

    SeekBarPickerListener(SeekBarPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.notifyValue(owner.getValue());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
