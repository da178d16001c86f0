/*
 * Builds an ACTION_SEND intent from the public recipient, subject and text fields, a MIME type and
 * one attachment Uri, then sends it through a system chooser started from the held Activity. The
 * setters for subject, text and MIME type return the builder for chaining, while recipients is
 * assigned directly. createIntent passes the stored MIME type to setType as it is, null included.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.extras.StringIds;

public class EmailIntentBuilder
{
   /**
    * Passed as EXTRA_EMAIL, which takes an array of addresses; null until assigned.
    */
   public String[] recipients;
   public  String  subject;
   public  String  text;

   private String mimeType;
   private Uri    stream;
   private Activity activity;

   public EmailIntentBuilder(Activity activity, Uri stream)
   {
      this.stream = stream;
      setActivity(activity);
   }

   public boolean send()
   {
      // The chooser title comes from the activity's string resources, so the activity must be set
      // first.
      Intent chooser = Intent.createChooser(createIntent(), getActivity().getString(StringIds.e_mail_chooser_title));
      // Request code 0 is the code the activity's onActivityResult receives for this chooser.
      getActivity().startActivityForResult(chooser, 0);
      // Also sets the calling activity's own result to RESULT_OK with the chooser intent, before
      // the user picks anything.
      getActivity().setResult(Activity.RESULT_OK, chooser);
      // Always true; it does not report whether an app was picked or mail was sent.
      return true;
   }

   public Intent createIntent()
   {
      //FIXME: check if application supports ACTION_SEND_MULTIPLE?
      Intent e_mail = new Intent(Intent.ACTION_SEND);
      e_mail.setType(getMimeType());
      e_mail.putExtra(Intent.EXTRA_EMAIL, getRecipients());
      e_mail.putExtra(Intent.EXTRA_SUBJECT, getSubject());
      e_mail.putExtra(Intent.EXTRA_TEXT, getText());
      // The Uri given to the constructor is attached unchanged; no setter replaces it.
      e_mail.putExtra(Intent.EXTRA_STREAM, stream);
      return e_mail;
   }

   public String[] getRecipients()
   {
      return recipients;
   }


   public String getSubject()
   {
      return subject;
   }

   public EmailIntentBuilder setSubject(String subject)
   {
      this.subject = subject;
      return this;
   }

   public String getText()
   {
      return text;
   }

   public EmailIntentBuilder setText(String text)
   {
      this.text = text;
      return this;
   }

   public String getMimeType()
   {
      return mimeType;
   }

   public EmailIntentBuilder setMimeType(String mimeType)
   {
      this.mimeType = mimeType;
      return this;
   }

   public Activity getActivity()
   {
      return activity;
   }

   public void setActivity(Activity activity) {this.activity = activity;}
}
