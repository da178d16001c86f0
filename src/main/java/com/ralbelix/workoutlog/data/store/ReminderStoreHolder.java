/*
 * Holds the one shared ReminderStore, created when this class initializes.
 */
package com.ralbelix.workoutlog.data.store;

class ReminderStoreHolder {
    static ReminderStore instance = new ReminderStore();
}
