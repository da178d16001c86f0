/*
 * Lets components subscribe to and unsubscribe from record-type creation callbacks.
 */
package com.ralbelix.workoutlog.fragments;

public interface RecordTypeCreatedListenerRegistry {
    void addListener(OnRecordTypeCreatedListener listener);
    void removeListener(OnRecordTypeCreatedListener listener);
}
