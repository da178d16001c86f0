/*
 * Called by RecordTypeCreator when its action mode ends and when it is destroyed.
 */
package com.ralbelix.workoutlog.fragments;

public interface OnRecordTypeCreatedListener {
    void onRecordTypeCreated();
}
