/*
 * Opens a chooser for a feedback e-mail sent to the address in the e_mail resource, with the
 * e_mail_topic subject and a body holding the url_play string after three blank lines.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.workoutlog.R;

public class SendFeedbackAction implements MenuAction {
    private Activity activity;

    public SendFeedbackAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        String aEmailList = activity.getString(R.string.e_mail);
        String aEmailSubject = activity.getString(R.string.e_mail_topic);
        String aEmailBody = activity.getString(R.string.url_play);
        // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{aEmailList});
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n"+aEmailBody);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, aEmailSubject);
        // message/rfc822 narrows the chooser mostly to apps that handle e-mail.
        intent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.e_mail_chooser_title)));
    }

    @Override
    public void undo() {
    }
}
