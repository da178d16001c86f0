/*
 * Renames a user from dialog input, writes the change through the data manager and redraws the
 * list. Input equal to the current name is only logged.
 */
package com.ralbelix.workoutlog.ui;

import android.util.Log;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.utils.InputCallback;
import com.ralbelix.workoutlog.data.DataManager;

class UserRenameCallback implements InputCallback {
    final UserListController owner;
    private final User user;

    UserRenameCallback(UserListController owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onInput(String name) {
        // equals is case sensitive, so a change of case alone is saved.
        if(user.getName().equals(name)){
            Log.w(UserListController.TAG, "User already exists");
            return;
        }
        user.setName(name);
        DataManager.getInstance().updateProfile(user);
        owner.adapter.notifyDataSetChanged();
    }
}
