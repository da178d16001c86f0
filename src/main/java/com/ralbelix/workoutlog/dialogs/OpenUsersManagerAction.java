/*
 * Opens the users manager screen from the given context; there is nothing to revert, so undo does
 * nothing.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.workoutlog.UsersManagerActivity;

public class OpenUsersManagerAction implements MenuAction {

    private Context context;

    public OpenUsersManagerAction(Context context) {

        this.context = context;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(context, UsersManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
