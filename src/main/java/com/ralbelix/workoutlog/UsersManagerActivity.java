/*
 * Shows the profiles from DataManager in a SelectableListAdapter and routes each list action to a
 * UserListController. onCreate builds the controller over the adapter, fills the adapter with
 * every profile, then refreshes the list once. The delete, edit and choose callbacks each cast or
 * pass the item as a User and call one controller method, and createItem calls addUser.
 */
package com.ralbelix.workoutlog;

import android.os.Bundle;

import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.extras.core.user.User;
import com.ralbelix.workoutlog.adapter.ItemChooseListener;
import com.ralbelix.workoutlog.adapter.SelectableListAdapter;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.ui.UserListController;

/**
 * Lists the users; create adds one, edit renames, delete removes, the radio button switches.
 */
public class UsersManagerActivity extends LocalizedListActivity implements ItemChooseListener {

    private SelectableListAdapter adapter;
    private UserListController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAdapter() creates the adapter on first call, so the adapter field is already set when
        // the loop below uses it directly.
        controller = new UserListController(this, getAdapter());
        for (Object user : DataManager.getInstance().getProfiles()) {
            adapter.add(user);
        }
        // A single refresh after all profiles are added, rather than one per item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDeleted(Object item) {
        controller.removeUser((User) item);
    }

    @Override
    public void onItemEdited(Object item) {
        controller.renameUser((User) item);
    }

    @Override
    public void onItemChosen(User user) {
        controller.switchUser(user);
    }

    @Override
    protected ListItemAdapter getAdapter() {
        if (adapter == null) {
            // The activity is passed in three argument positions, and the adapter is built only
            // once per activity instance.
            adapter = new SelectableListAdapter(this, R.layout.manage_users_list_item, this, this);
        }
        return adapter;
    }

    @Override
    protected void createItem() {
        controller.addUser();
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.main_menu_users);
    }
}
