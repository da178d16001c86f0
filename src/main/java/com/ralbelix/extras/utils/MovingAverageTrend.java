/*
 * Trend strategy that delegates to TrendCalculator.calculateMovingAverage and returns one
 * running-mean point per input point.
 */
package com.ralbelix.extras.utils;

import java.util.List;

public class MovingAverageTrend implements TrendAlgorithm
{
   public MovingAverageTrend() {}

   @Override
   public List calculate(List input)
   {
      return TrendCalculator.calculateMovingAverage(input);
   }
}
