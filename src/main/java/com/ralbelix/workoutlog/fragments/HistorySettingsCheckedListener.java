/*
 * Turns the checked history-settings radio button into a HistoryStyle, saves it with
 * HistorySettingsFragment.setAdapterType and then tells the owner's mediator. A checked id that
 * matches neither button is ignored.
 */
package com.ralbelix.workoutlog.fragments;

import android.widget.RadioGroup;

import com.ralbelix.workoutlog.R;

class HistorySettingsCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final HistorySettingsFragment owner;

    HistorySettingsCheckedListener(HistorySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resourceId) {
        switch (resourceId) {
            case R.id.history_settings_simple:
                // The style is saved before the mediator hears of it, and the EXTENDED case keeps
                // the same order.
                HistorySettingsFragment.setAdapterType(owner.getActivity(), HistoryStyle.SIMPLE);
                owner.mediator.onStyleChanged(HistoryStyle.SIMPLE);
                break;
            case R.id.history_settings_extended:
                HistorySettingsFragment.setAdapterType(owner.getActivity(), HistoryStyle.EXTENDED);
                owner.mediator.onStyleChanged(HistoryStyle.EXTENDED);
                break;
        }
    }
}
