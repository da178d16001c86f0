/*
 * Seek bar covering every value the fraction digits can hold: 2 digits give a max of 99, replacing
 * the max SeekBarPicker set.
 */
package com.ralbelix.extras.ui.picker.control;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.picker.PickerSettings;

public class PowerSeekBarPicker extends SeekBarPicker {

    public PowerSeekBarPicker(SeekBar seekBar, PickerSettings settings) {
        super(seekBar, settings);

        seekBar.setMax((int) (Math.pow(10, settings.getFractionDigits()) - 1));
    }

}
