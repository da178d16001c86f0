/*
 * Lists logged entries in a ListView whose row style, simple or extended, is read from preferences
 * each time an adapter is built. HistoryListController sets up the list. The fragment gives it a
 * new adapter on view creation, on data changes, on style changes and on a resume after a deferred
 * change. Data changes rebuild the list at once while resumed; otherwise they set needsRefresh for
 * onResume. The menu opens a HistorySettingsFragment dialog or the data filter, and a style change
 * removes that dialog by its tag.
 */
package com.ralbelix.workoutlog.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbelix.workoutlog.BillingChecker;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.dialogs.OpenDataFilterAction;
import com.ralbelix.workoutlog.adapter.DetailedItemListAdapter;
import com.ralbelix.workoutlog.adapter.ItemListAdapter;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.ui.HistoryListController;

public class HistoryFragment extends ListFragment implements DataChangeListener, HistoryStyleListener, BillingChecker {
    private static final String tag = HistoryFragment.class.getName();

    /**
     * Created in onCreate and kept across view recreation.
     */
    HistoryListController controller;
    private boolean needsRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        controller = new HistoryListController(getActivity());
        // Registered in onCreate and removed in onDestroy, so changes are heard even while no view
        // exists.
        DataManager.getInstance().addListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ListFragment shows its progress indicator from here until onStart shows the list.
        setListShown(false);
        initViews(getView(), savedInstanceState);
        // The empty text is shown when the adapter given to the controller has no rows.
        setEmptyText(getString(R.string.message_too_few_data));
    }

    @Override
    public void onStart() {
        super.onStart();
        setListShown(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The history menu is added only when isHidden() is false.
        if (!isHidden()) {
            inflater.inflate(R.menu.menu_history, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_historySettings: {
                HistorySettingsFragment hs = HistorySettingsFragment.newInstance();
                // This tag string must match the one hideSettings looks up.
                hs.show(requireFragmentManager(), "HISTORY_SETTINGS_FRAGMENT_TAG");
                break;
            }
            case R.id.menu_filter: {
                new OpenDataFilterAction(getActivity()).execute();
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_history);
        if (needsRefresh) {
            controller.setupList(this, createAdapter());
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataManager.getInstance().removeListener(this);
    }

    @Override
    public void onDataChanged(DataChangeType type) {
        createAdapter().clear();
        createAdapter().notifyDataSetChanged();
        // Rebuilt now when isResumed() is true; otherwise on the next onResume().
        if (isResumed()) {
            controller.setupList(this, createAdapter());
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onStyleChanged(HistoryStyle adapterType) {
        // The list is rebuilt at once, even when not resumed, and then the settings dialog is
        // closed.
        controller.setupList(this, createAdapter());
        hideSettings();
    }

    @Override
    public boolean isBillingReady() {
        // Always returns true.
        return true;
    }

    private void initViews(View root, Bundle savedInstanceState) {
        ListView list = (ListView) root.findViewById(android.R.id.list);

        // The controller needs the list view before setupList runs.
        controller.setListView(list);
        list.setOnItemLongClickListener(new HistoryFragmentLongClickListener(this));
        list.setOnItemClickListener(new HistoryFragmentItemClickListener(this));
        controller.setupList(this, createAdapter());
        // Clears any flag set by a change before the view existed, since setupList has just loaded
        // current data.
        needsRefresh = false;
    }

    private ArrayAdapter createAdapter() {
        ArrayAdapter adapter;
        // Maps each style to an adapter and row layout. getAdapterType only returns SIMPLE or
        // EXTENDED, so the null default is not reached through it.
        switch (HistorySettingsFragment.getAdapterType(getActivity())) {
            case EXTENDED: {
                adapter = new DetailedItemListAdapter(getActivity(), R.layout.list_item_extended);
                break;
            }
            case SIMPLE: {
                adapter = new ItemListAdapter(getActivity(), R.layout.list_item);
                break;
            }
            default: {
                adapter = null;
            }
        }
        return adapter;
    }

    private void hideSettings() {
        FragmentManager fm = requireFragmentManager();
        Fragment f = fm.findFragmentByTag("HISTORY_SETTINGS_FRAGMENT_TAG");

        // Does nothing when the settings dialog is not showing.
        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(f);
            ft.commit();
        }
    }
}
