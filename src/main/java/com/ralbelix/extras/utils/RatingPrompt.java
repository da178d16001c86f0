/*
 * Decides whether to ask for a rating from a timestamp kept in the default shared preferences. The
 * first call stores the current time and returns false. Later calls return true once more than 14
 * days have passed since that time.
 */
package com.ralbelix.extras.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatingPrompt
{
   private static final String RATING_TIME_STAMP = "RATING_TIME_STAMP";
   // 14 days in milliseconds
   private static final long RATING_PROMT_INTERVAL = 1209600000L;

   public static boolean shouldPromptRating(Context context)
   {
      boolean output = false;
      final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      long storedFirstRunTime = prefs.getLong(RATING_TIME_STAMP, 0);
      long currentTime = System.currentTimeMillis();
      // A missing key reads as 0, so the first call records the current time instead of comparing.
      if (storedFirstRunTime == 0)
      {
         final SharedPreferences.Editor editor = prefs.edit();
         editor.putLong(RATING_TIME_STAMP, currentTime);
         editor.commit();
      }
      else
      {
         // Example: with a stamp at t, a call at exactly t plus 14 days returns false and one a
         // millisecond later returns true. Nothing here resets the stamp, so the answer stays true
         // after that.
         if(currentTime > storedFirstRunTime + RATING_PROMT_INTERVAL)
         {
            output = true;
         }
      }
      return output;
   }
}
