package com.ralbelix.workoutlog.ui;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.utils.InputCallback;
import com.ralbelix.workoutlog.data.DataManager;

class UserAddCallback implements InputCallback {
    final UserListController owner;

    UserAddCallback(UserListController owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(String name) {
        User user = DataManager.getInstance().getProfileByName(name);
        // A null result, or an existing name's user already listed, leaves the list untouched.
        if(user == null || owner.adapter.getPosition(user) >= 0) return;

        owner.adapter.add(user);
        owner.adapter.notifyDataSetChanged();
    }
}
