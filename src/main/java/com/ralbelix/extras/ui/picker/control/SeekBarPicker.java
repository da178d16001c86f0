/*
 * Uses an Android SeekBar's progress as the integer value, so values run from 0 to the bar's max.
 * The constructor stores the settings, which subclasses read through getSettings, and registers a
 * SeekBarPickerListener built with this picker. Subclass constructors run afterwards and may
 * replace the max set here.
 */
package com.ralbelix.extras.ui.picker.control;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;

public class SeekBarPicker extends PickerController {
    protected final SeekBar seekBar;
    private PickerSettings settings;

    public SeekBarPicker(SeekBar seekBar, PickerSettings settings) {
        this.seekBar = seekBar;
        setSettings(settings);

        configure(settings);
    }

    private void configure(PickerSettings settings) {
        seekBar.setOnSeekBarChangeListener(new SeekBarPickerListener(this));
        seekBar.setMax(settings.getMax());
    }

    @Override
    public void setValue(int val) {
        seekBar.setProgress(val);
    }

    @Override
    public int getValue() {
        return seekBar.getProgress();
    }

    public PickerSettings getSettings() {
        return settings;
    }

    public void setSettings(PickerSettings settings) {
        this.settings = settings;
    }
}
