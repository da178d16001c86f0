package com.ralbelix.extras.core.adapter;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.MenuIds;
import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;

public abstract class BaseListActivity extends AnalyticsActivity implements ActionMode.Callback, ItemActionCallbacks {

    private Object selectedItem;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView to take effect.
        // applyTheme throws if no themes were registered.
        ThemeManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        ListView listView = (ListView) findViewById(getListId());
        listView.setAdapter(getAdapter());
        // By default the close button finishes the activity, via createClickListener.
        ActionBarHelper.setupCloseButton(getSupportActionBar(),this,createClickListener());

        updateTitle();
    }

    protected abstract ListItemAdapter getAdapter();

    protected int getListId() {
        return ViewIds.action_list;
    }

    protected View.OnClickListener createClickListener() {
       return new FinishClickListener(this);
    }

    protected int getLayoutId() {
        return LayoutIds.action_list;
    }

    // ------------------------------ METHODS --------------------------

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_action_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(final MenuItem menuitem) {
        if (menuitem.getItemId() == ViewIds.menu_action_list_create)
            createItem();
        // The superclass still receives every menu item, including the create action.
        return super.onOptionsItemSelected(menuitem);
    }

    protected void updateTitle() {
        TextView title = (TextView) findViewById(ViewIds.action_list_title);
        if (title != null)
            title.setText(getHeaderTitle());
    }

    protected abstract String getHeaderTitle();

    protected abstract void createItem();

    @Override
    public boolean onCreateActionMode(ActionMode b, Menu menu) {
        b.getMenuInflater().inflate(MenuIds.menu_mode_action_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode b, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode b, final MenuItem item) {
        // Edit and delete act on the last selected item. b.finish() runs for any item id, matched or
        // not.
        int id = item.getItemId();
        if (id == ViewIds.menu_mode_action_list_edit)
            onItemEdited(selectedItem);
        else if (id == ViewIds.menu_mode_action_list_delete)
            onItemDeleted(selectedItem);
        b.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(final ActionMode b) {
        // Clearing selectedItem here makes the next onItemSelected call startActionMode(this) again.
        getAdapter().clearHighlight();
        selectedItem = null;
    }

    public void onItemSelected(Object item) {
        // Only the first selection calls startActionMode(this). Later selections just replace the current item.
        if (selectedItem == null)
            startActionMode(this);
        selectedItem = item;
    }
}
