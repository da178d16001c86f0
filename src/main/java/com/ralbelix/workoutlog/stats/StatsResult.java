/*
 * Holds the minimum, maximum and average that StatsCalculator.summarize fills in.
 */
package com.ralbelix.workoutlog.stats;

public class StatsResult {

    public double min;
    public double max;
    public double average;
}
