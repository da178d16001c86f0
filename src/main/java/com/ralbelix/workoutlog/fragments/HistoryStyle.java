/*
 * The two history list styles that the settings radio group can select.
 */
package com.ralbelix.workoutlog.fragments;

public enum HistoryStyle {
    SIMPLE,
    EXTENDED
}
