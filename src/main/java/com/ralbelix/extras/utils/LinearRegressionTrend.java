/*
 * Trend strategy that delegates to TrendCalculator.calculateLinearFit and returns the two end
 * points of the least-squares line.
 */
package com.ralbelix.extras.utils;

import java.util.List;

public class LinearRegressionTrend implements TrendAlgorithm
{
   public LinearRegressionTrend() {}

   @Override
   public List calculate(List input)
   {
      return TrendCalculator.calculateLinearFit(input);
   }
}
