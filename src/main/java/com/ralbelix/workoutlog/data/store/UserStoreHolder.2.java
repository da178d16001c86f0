package com.ralbelix.workoutlog.data.store;

/**
 * Bill Pugh Singleton Implementation
 */
class UserStoreHolder {
    /**
     * Built on first access to this holder class, and the JVM runs class initialization only once.
     */
    static FilterManager instance = new FilterManager();
}
