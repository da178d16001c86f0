/*
 * Callback that DataManager invokes with the kind of data just changed.
 */
package com.ralbelix.workoutlog.data;

public interface DataChangeListener {
    void onDataChanged(DataChangeType type);
}
