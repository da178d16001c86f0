/*
 * Opens the reminder screen from the given context; there is nothing to revert, so undo does
 * nothing.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.workoutlog.reminder.WLReminderActivity;

public class OpenReminderAction implements MenuAction {

    private Context context;

    public OpenReminderAction(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(context, WLReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
