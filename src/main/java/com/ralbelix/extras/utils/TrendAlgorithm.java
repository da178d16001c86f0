/*
 * Strategy that turns a list of DataPoint values into a trend line list, chosen by
 * TrendAlgorithmFactory.
 */
package com.ralbelix.extras.utils;

import java.util.List;

public interface TrendAlgorithm
{
   public List calculate(List input);
}
