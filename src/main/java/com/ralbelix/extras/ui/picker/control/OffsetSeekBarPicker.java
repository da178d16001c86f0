/*
 * Lets a seek bar, whose progress starts at 0, cover a range that starts at the settings' min:
 * progress is the value minus min. With min -10 and max 50 the bar spans 0 to 60, and value 5 is
 * progress 15.
 */
package com.ralbelix.extras.ui.picker.control;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.picker.PickerSettings;

public class OffsetSeekBarPicker extends SeekBarPicker {

    public OffsetSeekBarPicker(SeekBar seekBar, PickerSettings settings) {
        super(seekBar, settings);

        // Replaces the max that the SeekBarPicker constructor set from settings.getMax() alone.
        seekBar.setMax(settings.getMax() - settings.getMin());
    }

    @Override
    public void setValue(int val) {
        super.setValue(val - getSettings().getMin());
    }

    @Override
    public int getValue() {
        return super.getValue() + getSettings().getMin();
    }

}
