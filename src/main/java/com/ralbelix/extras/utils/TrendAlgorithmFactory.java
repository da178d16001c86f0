/*
 * Picks a trend algorithm from an int index in the default shared preferences, through one shared
 * factory instance held by TrendAlgorithmFactoryHolder. Index 0, or a missing key, gives a moving
 * average and 1 gives a linear fit. Any other value returns null.
 */
package com.ralbelix.extras.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TrendAlgorithmFactory
{
   private static final String KEY_TREND = "key_trend_algorithm";

   /**
    * Package-private, so the holder can create the instance while other packages use getInstance.
    */
   TrendAlgorithmFactory() {}

   public static TrendAlgorithmFactory getInstance()
   {
      return TrendAlgorithmFactoryHolder.INSTANCE;
   }

   public TrendAlgorithm getTrendAlgorithm(Context context)
   {
      TrendAlgorithm algorithm = null;
      final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      int algorithmIndex = prefs.getInt(KEY_TREND, 0);
      switch(algorithmIndex)
      {
         case 0: algorithm = new MovingAverageTrend(); break;
         case 1: algorithm = new LinearRegressionTrend(); break;
      }
      return algorithm;
   }
}
