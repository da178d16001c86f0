/*
 * Holds the single DataManager, created when this class first initializes.
 */
package com.ralbelix.workoutlog.data;

class DataManagerHolder {
    static DataManager instance = new DataManager();
}
