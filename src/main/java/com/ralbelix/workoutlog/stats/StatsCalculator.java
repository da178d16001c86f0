package com.ralbelix.workoutlog.stats;

import com.ralbelix.workoutlog.data.model.Workout;

import java.util.List;

public final class StatsCalculator {

    public static StatsResult summarize(List workouts) {
        StatsResult resul = new StatsResult();
        // With an empty list nothing updates these, so max stays -Double.MAX_VALUE, min
        // Double.MAX_VALUE and average 0.
        resul.max = -Double.MAX_VALUE;
        resul.min = Double.MAX_VALUE;
        resul.average = 0d;

        int counter = 0;
        for (Workout w : (List<Workout>) workouts) {
            resul.max = Math.max(resul.max, w.getValue());
            resul.min = Math.min(resul.min, w.getValue());
            // Running mean without a sum: weights 10 then 20 give 0+(10-0)/1=10, then
            // 10+(20-10)/2=15.
            resul.average = resul.average + (w.getValue() - resul.average) / ++counter;
        }
        return resul;
    }
}
