/*
 * Builds a toast with a custom layout from the activity, sets its text and duration, and returns
 * it without showing it, so the caller must call show.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.ViewIds;

public class ToastHelper
{
   public static Toast makeToast(Activity activity, int strId, int toastLength)
   {
      // Resolves the string resource through the activity, then uses the String overload.
      return makeToast(activity, activity.getString(strId), toastLength);
   }

   public static Toast makeToast(Activity activity, String text, int toastLength)
   {
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // If findViewById returns null, inflate returns the new layout. With a non-null parent,
      // inflate(int, ViewGroup) attaches the layout to that parent and returns the parent.
      View layout = inflater.inflate(LayoutIds.toast_layout,
                                     (ViewGroup) activity.findViewById(ViewIds.toast_layout_root));
      TextView textView = (TextView) layout.findViewById(ViewIds.toast_text);
      textView.setText(text);
      // Built on the application context; only the view and duration are set, so gravity and
      // offsets keep the Toast defaults.
      Toast toast = new Toast(activity.getApplicationContext());

      toast.setView(layout);
      toast.setDuration(toastLength);
      return toast;
   }
}
