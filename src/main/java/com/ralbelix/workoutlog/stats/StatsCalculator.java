package com.ralbelix.workoutlog.stats;

import com.ralbelix.workoutlog.data.model.Workout;

import java.util.List;

public final class StatsCalculator {

    public static StatsResult summarize(List workouts) {
        StatsResult result = new StatsResult();
        // With an empty list nothing updates these, so max stays -Double.MAX_VALUE, min
        // Double.MAX_VALUE and average 0.
        result.max = -Double.MAX_VALUE;
        result.min = Double.MAX_VALUE;
        result.average = 0d;

        int counter = 0;
        for (Workout w : (List<Workout>) workouts) {
            result.max = Math.max(result.max, w.getValue());
            result.min = Math.min(result.min, w.getValue());
            // Running mean without a sum: weights 10 then 20 give 0+(10-0)/1=10, then
            // 10+(20-10)/2=15.
            result.average = result.average + (w.getValue() - result.average) / ++counter;
        }
        return result;
    }
}
