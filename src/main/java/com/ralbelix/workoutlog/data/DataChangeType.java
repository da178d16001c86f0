/*
 * Change kinds sent to listeners; GENARAL covers changes spanning several kinds.
 */
package com.ralbelix.workoutlog.data;

public enum DataChangeType {
    GENARAL,
    USER,
    RECORD_TYPE,
    RECORD,
    FILTER,
    TAG,
    REMINDER,
    TREND_ALGORITHM,
    SCROLLER_SENSITIVITY
}
