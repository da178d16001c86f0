/*
 * Computes trend lines over lists of DataPoint using BigDecimal sums: a least-squares line reduced
 * to its two end points, and a running mean. Both take raw lists and cast each element to
 * DataPoint, so an element of any other type throws ClassCastException.
 */
package com.ralbelix.extras.utils;

import android.util.Log;

import com.ralbelix.extras.ui.plot.DataPoint;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class TrendCalculator
{
   private static final String LOG_TAG = TrendCalculator.class.getName();

   public static List calculateLinearFit(List points)
   {
      BigDecimal N = BigDecimal.valueOf(points.size());
      BigDecimal sumXY = BigDecimal.ZERO;
      BigDecimal sumX = BigDecimal.ZERO;
      BigDecimal sumY = BigDecimal.ZERO;
      BigDecimal sumX2 = BigDecimal.ZERO;
      final List output = new ArrayList<>();
      // An empty list, a single point, or points that all share one x make the slope divisor zero.
      // BigDecimal.divide then throws ArithmeticException, and the method logs it and returns an
      // empty list.
      try
      {
         // B = (N·Σxy − Σx·Σy) / (N·Σx² − (Σx)²) and A = (Σy − B·Σx) / N. Example: (0,1), (1,3),
         // (2,5) give N=3, Σx=3, Σy=9, Σxy=13 and Σx²=5, so B = (39−27)/(15−9) = 2 and A = (9−6)/3
         // = 1.
         for(Object pointObj : points)
         {
            DataPoint point = (DataPoint) pointObj;
            BigDecimal x = BigDecimal.valueOf(point.x);
            sumX = sumX.add(x);
            sumY = sumY.add(BigDecimal.valueOf(point.y));
            sumXY = sumXY.add(x.multiply(BigDecimal.valueOf(point.y)));
            sumX2 = sumX2.add(x.multiply(x));
         }
         // least squares: slope B and intercept A
         double B = (N.multiply(sumXY).subtract(sumX.multiply(sumY))).divide(N.multiply(sumX2).subtract(sumX.multiply(sumX)), MathContext.DECIMAL128).doubleValue();
         // Uses B after it was rounded to double, so the intercept fits the slope the end points
         // are computed with.
         double A = (BigDecimal.ONE.divide(N, MathContext.DECIMAL128)).multiply(sumY.subtract(BigDecimal.valueOf(B).multiply(sumX))).doubleValue();

         // Larger values would become infinity when cast to float below.
         if(B > Float.MAX_VALUE || A > Float.MAX_VALUE)
            return null;

         // Always true here, because fewer than two points, or all equal x, already threw. The
         // result therefore holds two points, none, or is null from the guard above.
         if(points.size() > 0)
         {
            DataPoint p1 = new DataPoint();
            DataPoint p2 = new DataPoint();
            p1.x = ((DataPoint) points.get(0)).x;
            // The line's ends sit at the first and last list entries, not at the smallest and
            // largest x, so the list order sets which span is drawn.
            p1.y = (float) ((((DataPoint) points.get(0)).x * B) + A);
            p2.x = ((DataPoint) points.get(points.size() - 1)).x;
            p2.y = (float) (A + B * ((DataPoint) points.get(points.size() - 1)).x);
            output.add(p1);
            output.add(p2);
         }
      }
      catch (ArithmeticException e)
      {
         Log.e(LOG_TAG, e.getLocalizedMessage());
      }
      return output;
   }




   public static List calculateMovingAverage(final List input)
   {
      BigDecimal sum     = BigDecimal.ZERO;
      BigDecimal counter = BigDecimal.ZERO;
      // One output point per input, with the same x; the y at position i is the mean of the first
      // i+1 y values. Example: y values 2, 4, 9 give 2, 3, 5. Empty input gives an empty list.
      List output = new ArrayList();
      for(Object pointObj : input)
      {
         DataPoint in = (DataPoint) pointObj;
         BigDecimal y       = BigDecimal.valueOf(in.y);
         // Both operands are BigDecimal, so each mean is taken at DECIMAL128 precision before
         // rounding to float.
         counter = counter.add(BigDecimal.ONE);
         sum     = sum.add(y);
         output.add(
                 new DataPoint(in.x, sum.divide(counter, MathContext.DECIMAL128).floatValue())
         );
      }
      return output;
   }
}
