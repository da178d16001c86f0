package com.ralbelix.workoutlog.ui;

import android.content.Context;

import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.extras.utils.DialogHelper;
import com.ralbelix.workoutlog.data.DataManager;

public class UserListController {
    /**
     * Also used as the log tag by UserRenameCallback.
     */
    protected static final String TAG = UserListController.class.getName();
    private Context context;

    ListItemAdapter adapter;

    public UserListController(Context context, ListItemAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void switchUser(User user) {
		DataManager.getInstance().setCurrentProfile(user);
	}

    public void renameUser(final User user) {
        DialogHelper.showInputDialog(context, user.getName(), new UserRenameCallback(this, user));
    }

    public void removeUser(User user) {
		// Nothing happens while the adapter holds one user or fewer, so the last user can't be
		// removed. The adapter is updated before the data manager, then the current user is switched
		// to again, which reloads its data.
		if(adapter.getCount() > 1) {
			adapter.remove(user);
			adapter.notifyDataSetChanged();
			DataManager manager = DataManager.getInstance();
			manager.deleteProfile(user);
            switchUser(manager.getCurrentProfile());
		}
	}

    public void addUser() {
        DialogHelper.showInputDialog(context, null, new UserAddCallback(this));
    }
}
