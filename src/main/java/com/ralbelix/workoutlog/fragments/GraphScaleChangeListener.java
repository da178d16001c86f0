/*
 * Passes every seek bar progress value to the owning GraphFragment's plotter through
 * applyProgress, whether the user or code made the change; touch start and stop are ignored.
 */
package com.ralbelix.workoutlog.fragments;

import android.widget.SeekBar;

class GraphScaleChangeListener implements SeekBar.OnSeekBarChangeListener {

    final GraphFragment owner;

    GraphScaleChangeListener(GraphFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.plotter.applyProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
