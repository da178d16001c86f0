/*
 * Gates activity tracking on a consent state stored as an int in the default shared preferences: 0
 * means not yet asked, 1 enabled and 2 denied. startTracking and stopTracking both call
 * checkLicense. On the first check it shows a notice dialog and stores the enabled state straight
 * away, so tracking goes ahead even on that first call. setLicense writes either stored state, and
 * isLicensed reads the state without showing anything.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbelix.extras.StringIds;

public class AnalyticsConsent
{
   private static final String KEY_ANALYTICS_LICENSE = "key_analytics_license";

   private static boolean checkLicense(Context context)
   {
      boolean shouldTrack = true;
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // A missing key reads as 0, so a fresh install takes the dialog branch. A value outside 0 to
      // 2 matches no case and leaves shouldTrack true.
      int licenseState = prefs.getInt(KEY_ANALYTICS_LICENSE, 0);
      switch(licenseState)
      {
         case 0:
            // dialog not yet shown
            shouldTrack = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(StringIds.google_analytics_tite);
            builder.setMessage(StringIds.google_analytics_message);
            builder.setPositiveButton("OK", null);
            builder.show();
            // Stored before the user taps OK, since the positive button has no listener; the next
            // check takes case 1.
            setLicense(context, true);
            break;
         case 1:
            // license enabled
            shouldTrack = true;
            break;
         case 2:
            // license denied
            shouldTrack = false;
            break;
      }
      return shouldTrack;
   }

   public static void startTracking(Activity activity)
   {
      if(checkLicense(activity))
      {
         com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(activity);
      }
   }

   public static void stopTracking(Activity activity)
   {
      if(checkLicense(activity))
      {
         com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(activity);
      }
   }

   public static void setLicense(Context context, boolean enabled)
   {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = prefs.edit();
      // Only 1 or 2 can be written, so the unasked state 0 can't come back and the first-run
      // dialog can't show again.
      editor.putInt(KEY_ANALYTICS_LICENSE, enabled ? 1 : 2);
      editor.commit();
   }

   public static boolean isLicensed(Context context)
   {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // Returns false for both the unasked state 0 and the denied state 2, although checkLicense
      // tracks in state 0.
      return prefs.getInt(KEY_ANALYTICS_LICENSE, 0) == 1;
   }
}
