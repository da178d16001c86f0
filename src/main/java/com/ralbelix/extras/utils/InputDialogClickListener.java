/*
 * Handles the OK button of the input dialog built by DialogHelper. It reads the EditText when
 * clicked, then either passes the text to the callback or shows a short toast when the text is
 * empty.
 */
package com.ralbelix.extras.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbelix.extras.StringIds;

class InputDialogClickListener implements DialogInterface.OnClickListener
{
   private final EditText editText;
   private final Context context;
   private final InputCallback callback;

   InputDialogClickListener(EditText editText, Context context, InputCallback callback)
   {
      this.editText = editText;
      this.context = context;
      this.callback = callback;
   }

   @Override public void onClick(DialogInterface dialog, int which)
   {
      // Read at click time, not at construction, so it holds what the user typed.
      String enteredText = editText.getText().toString();
      // True only for zero length, so a string of spaces still reaches the callback.
      if(TextUtils.isEmpty(enteredText))
      {
         Toast.makeText(context, context.getString(StringIds.empty_string), Toast.LENGTH_SHORT).show();
      }
      else
      {
         callback.onInput(enteredText);
      }
   }
}
