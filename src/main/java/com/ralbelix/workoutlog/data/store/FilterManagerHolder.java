package com.ralbelix.workoutlog.data.store;

/**
 * Bill Pugh Singleton Implementation
 */
class FilterManagerHolder {
    /**
     * Built on first access to this holder class, and the JVM runs class initialization only once.
     */
    static FilterManager instance = new FilterManager();
}
