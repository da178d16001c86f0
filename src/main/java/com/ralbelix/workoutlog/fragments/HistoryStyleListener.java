package com.ralbelix.workoutlog.fragments;

// used to inform other components of new HISTORY AdapterType
public interface HistoryStyleListener {
    /**
     * HistorySettingsCheckedListener calls this only after it has stored the new style.
     */
    void onStyleChanged(HistoryStyle type);
}
