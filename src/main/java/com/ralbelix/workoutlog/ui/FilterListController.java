/*
 * Manages the list of saved filters. refresh reloads the filters, sorts them into the adapter and
 * restores the toggle; saveFilters applies the checked ones along with the toggle state; new and
 * edit requests open DataFilterCreatorActivity. bindToggle must run before refresh or saveFilters.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.ralbelix.workoutlog.DataFilterCreatorActivity;
import com.ralbelix.workoutlog.adapter.LabelListAdapter;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Exercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterListController {
    private Context context;
    private LabelListAdapter filterAdapter;
    private ToggleButton filterToggle;

    /**
     * Static so the toggle state outlives a controller and refresh can restore it; only
     * FilterCheckListener writes it.
     */
    static boolean toggleChecked;

    public FilterListController(Context context, LabelListAdapter filterAdapter) {
        this.context = context;
        this.filterAdapter = filterAdapter;
    }

    public void openNewFilter() {
        Intent intent = createIntent(null);
        context.startActivity(intent);
    }

    private Intent createIntent(Exercise record) {
        Intent intent = new Intent(context, DataFilterCreatorActivity.class);
        if (record != null) {
            // Editing passes the filter's id under "filter_id", while a new filter starts the
            // activity with no extra.
            intent.putExtra("filter_id", record.getId());
        }
        return intent;
    }

    public void editFilter(Exercise filter) {
        Intent intent = createIntent(filter);
        context.startActivity(intent);
    }

    public void deleteFilter(Exercise filter) {
        // The adapter is not changed here; the list shows the deletion only after refresh.
        DataManager.getInstance().deleteFilter(filter);
    }

    public void refresh() {
        List<Exercise> filters = DataManager.getInstance().getFilters();
        // The returned list is sorted in place by the filters' natural order before the adapter is
        // rebuilt.
        Collections.sort(filters);
        filterAdapter.clear();
        for(Exercise dataFilter : filters) {
            filterAdapter.add(dataFilter);
        }
        filterAdapter.notifyDataSetChanged();
        filterToggle.setChecked(toggleChecked);
        // Attached after setChecked. A listener from an earlier refresh may still fire on that
        // call, and it only stores the same value.
        filterToggle.setOnCheckedChangeListener(new FilterCheckListener(this));
    }

    public void saveFilters() {
        DataManager dataManager = DataManager.getInstance();
        List<Exercise> selectedFilters = new ArrayList<>();
        for (int i = 0; i < filterAdapter.getCount(); i++) {
            Exercise dataFilter = (Exercise) filterAdapter.getItem(i);
            // Checked filters are collected in adapter order, which is the sorted order from
            // refresh.
            if (filterAdapter.isChecked(dataFilter))
                selectedFilters.add(dataFilter);
        }
        dataManager.applyFilters(selectedFilters, filterToggle.isChecked());
    }

    public void bindToggle(View view) {
        filterToggle = (ToggleButton) view;
    }
}
