/*
 * Lists saved data filters and passes every list action to a FilterListController. Delete, edit,
 * create and the and/or toggle all go through the presenter, and on delete the activity also
 * updates its own adapter. Overridden hooks supply the adapter, layout id, header title and the
 * click listener that applies a filter.
 */
package com.ralbelix.workoutlog;

import android.os.Bundle;
import android.view.View;

import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.workoutlog.adapter.LabelListAdapter;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.ui.FilterListController;

public class DataFilterActivity extends LocalizedListActivity {

    FilterListController presenter;
    private LabelListAdapter adapter;

    @Override
    public void onItemDeleted(Object item) {
        deleteFilter((Exercise) item);
    }

    @Override
    public void onItemEdited(Object item) {
        // editFilter only passes the filter on to the presenter.
        editFilter((Exercise) item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getAdapter() creates the adapter on its first call, so the presenter and later deletes
        // work on the same instance.
        presenter = new FilterListController(this, (LabelListAdapter) getAdapter());
        View button = findViewById(R.id.data_filter_action_list_and_or_toggle);
        presenter.bindToggle(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
    }

    public void deleteFilter(Exercise filter) {
        // The presenter deletes the filter first. The adapter then drops it and redraws, so the
        // list changes without waiting for a refresh.
        presenter.deleteFilter(filter);
        adapter.remove(filter);
        adapter.notifyDataSetChanged();
    }

    public void editFilter(Exercise filter) {
        presenter.editFilter(filter);
    }

    @Override
    protected ListItemAdapter getAdapter() {
        // Lazy creation returns one shared adapter no matter which caller asks first.
        if (adapter == null) {
            adapter = new LabelListAdapter(this, this);
        }
        return adapter;
    }

    @Override
    protected void createItem() {
        presenter.openNewFilter();
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new DataFilterApplyListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_filter_action_list;
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.filter);
    }
}
