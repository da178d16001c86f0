/*
 * Static helpers for views and storage: int and text to boolean conversions, alpha and animated
 * visibility changes, drawing a view into an offscreen bitmap of a fixed size, free space on a
 * file's volume, and hiding the soft keyboard. The API-level branches let the same calls run on
 * older and newer Android versions.
 */
package com.ralbelix.extras.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StatFs;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class ViewUtils
{

   public static final Boolean positiveToBoolean(int value) { return value > 0; }
   /**
    * Parses decimal text, so "3" gives true and "0" or "-1" give false; null or non-numeric text
    * throws NumberFormatException.
    */
   public static final Boolean stringToBoolean(String value) { return Integer.valueOf(value) > 0; }
   public static final Integer booleanToInteger(boolean value) { return value ? 1 : 0; }

   @SuppressLint("NewApi")
   public static void setViewAlpha(View view, float alpha)
   {
      // Before Honeycomb View.setAlpha is unavailable, so an instant animation that fills after
      // holds the view at the given alpha. A later startAnimation on the view replaces it.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      {
         AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
         anim.setDuration(0); // Make animation instant
         anim.setFillAfter(true); // Tell it to persist after the animation ends
         view.startAnimation(anim);
      }
      else
      {
         view.setAlpha(alpha);
      }
   }


   /**
    * Measures and lays out the view at exactly width by height before drawing, so the view's own
    * layout changes and the result does not depend on its on-screen size.
    */
   public static Bitmap snapshot(View view, int width, int height)
   {
      return drawViewToBitmap(view, width, height);
   }

   private static Bitmap drawViewToBitmap(View view, int width, int height)
   {
      // Drawing needs a measured and laid-out view; an unattached view would otherwise have zero
      // size.
      measureAndLayout(view, width, height);

      // Create a Bitmap of the requested size
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

      // Create a Canvas to draw the view into the bitmap
      Canvas canvas = new Canvas(bitmap);

      // Draw the background first. If background is null, then fill the canvas with white.
      Drawable backgroundDrawable = view.getBackground();
      if (backgroundDrawable != null)
      {
         backgroundDrawable.draw(canvas);
      }
      else
      {
         // The white fill gives the bitmap an opaque base where the view draws nothing.
         canvas.drawColor(Color.WHITE);
      }

      // Draw the view.
      view.draw(canvas);

      return bitmap;
   }

   private static void measureAndLayout(View target, int width, int height)
   {
      // EXACTLY specs make the measured size equal width and height whatever the view's layout
      // params say.
      target.measure(
              View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      target.invalidate();
      // Lays out at the origin, so drawing starts at the bitmap's top-left corner.
      target.layout(0, 0, target.getMeasuredWidth(), target.getMeasuredHeight());
   }

   public static void setVisibilityAnimated(Context context, View view, int visibility)
   {
      view.setVisibility(visibility);
      // VISIBLE slides in from the left; INVISIBLE and GONE take the slide-out to the right.
      if(visibility == View.VISIBLE)
         view.startAnimation(AnimationUtils.makeInAnimation(context ,true));
      else
         view.startAnimation(AnimationUtils.makeOutAnimation(context, true));
   }

   @SuppressLint("NewApi")
   public static long getFreeSpace(File file)
   {
      final StatFs stat = new StatFs(file.getPath());
      // Before Gingerbread File.getFreeSpace is unavailable, so the result is available blocks
      // times block size. The long blockSize makes the product long: 1,000,000 blocks of 4096
      // bytes gives 4,096,000,000 without int overflow.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
      {
         final long blockSize = stat.getBlockSize();
         return stat.getAvailableBlocks() * blockSize;
      }
      else
      {
         return file.getFreeSpace();
      }
   }

   public static void hideKeyboard(Context context, View view, boolean forcefully)
   {
      // A null window token means the view is not attached to a window, and the call is skipped.
      if (view.getWindowToken() != null)
      {
         InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
         // Flag 0 hides the keyboard even when it was shown with SHOW_FORCED; HIDE_NOT_ALWAYS
         // leaves a forced keyboard up.
         imm.hideSoftInputFromWindow(view.getWindowToken(),
                 forcefully ? 0 : InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }
}
