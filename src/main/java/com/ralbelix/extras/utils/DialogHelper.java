/*
 * Shows three kinds of dialog: a text input dialog whose OK button goes through
 * InputDialogClickListener to an InputCallback, a progress dialog, and a plain message with an OK
 * button. Only the progress dialog is kept, in the static currentDialog. So dismissDialog closes
 * just that one, and the input and message dialogs close through their own buttons.
 */
package com.ralbelix.extras.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.StringIds;
import com.ralbelix.extras.ViewIds;

public class DialogHelper
{

   /**
    * Set only by showProgress and cleared only by dismissDialog; shared by every caller in the
    * process.
    */
   @SuppressLint("UseSparseArrays")
   private static Dialog currentDialog;

   public static void showInputDialog(Context context,
                                      String note,
                                      InputCallback callback)
   {
      AlertDialog.Builder dialog = new AlertDialog.Builder(context);
      LayoutInflater factory = LayoutInflater.from(context);
      View textInput = factory.inflate(LayoutIds.dialog_get_string, null);
      EditText text = (EditText) textInput.findViewById(ViewIds.dialog_get_string_text);
      // A null note leaves the field empty; otherwise the field starts with the note's text.
      if(note != null)
      {
         text.setText(note);
      }
      dialog.setView(textInput);
      // The listener keeps the EditText and reads it at click time; empty text gives a toast
      // instead of a callback.
      dialog.setPositiveButton(StringIds.OK, new InputDialogClickListener(text, context, callback));
      dialog.setNegativeButton(StringIds.Cancel, null);
      dialog.create().show();

   }

   public static void dismissDialog(Context context)
   {
      // The context argument is not used; calling this when no progress dialog is held does
      // nothing.
      if(currentDialog != null)
      {
         currentDialog.dismiss();
         currentDialog = null;
      }
   }

   public static void showProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
   {
      // Only one progress dialog is tracked, so an open one is closed before its reference is
      // overwritten.
      if(currentDialog != null && currentDialog.isShowing())
      {
         currentDialog.dismiss();
      }
      AlertDialog.Builder dialog = new AlertDialog.Builder(context);
      //FIXME: add child to a parent?
      View view = ((LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ))
              .inflate(LayoutIds.dialog_progress, null);
      dialog.setView(view);
      dialog.setCancelable(cancelable);
      // Called when the user cancels a cancelable dialog, not when dismissDialog closes it.
      dialog.setOnCancelListener(cancelListener);
      currentDialog = dialog.create();
      currentDialog.show();
   }

   public static void showMessage(Context context, String message, String title)
   {
      AlertDialog.Builder dialog = new AlertDialog.Builder(context);
      dialog.setMessage(message);
      dialog.setTitle(title);
      dialog.setPositiveButton(StringIds.OK, null);
      // Not stored in currentDialog, so dismissDialog does not close it.
      dialog.show();
   }

}
