/*
 * Orders Workout objects by ascending timestamp; ProgressGraphPresenter uses it to sort each
 * exercise's workouts before plotting.
 */
package com.ralbelix.workoutlog.ui;

import com.ralbelix.workoutlog.data.model.Workout;

import java.util.Comparator;

class DateComparator implements Comparator {
    final ProgressGraphPresenter owner;

    DateComparator(ProgressGraphPresenter progressGraphPresenter) {
        owner = progressGraphPresenter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDates((Workout)lhs, (Workout)rhs);
    }

    /**
     * Compares instead of returning a difference, since the difference of two long timestamps may
     * not fit an int; equal timestamps give 0.
     */
    public int compareDates(Workout left, Workout right) {
        if(left.getTimestamp() > right.getTimestamp())
            return 1;
        if(left.getTimestamp() < right.getTimestamp())
            return -1;

        return 0;
    }
}
