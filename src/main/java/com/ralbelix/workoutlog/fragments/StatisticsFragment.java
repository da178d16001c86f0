/*
 * Hosts the statistics screen. A StatisticsPager created in onCreate is bound to each inflated
 * layout, refreshed, and saved into the instance state. The fragment listens to DataManager from
 * onCreate until onDestroy; because it is retained, that span outlasts configuration changes
 * instead of following each view. An options menu item opens the data filter, and billing is
 * always reported as not ready.
 */
package com.ralbelix.workoutlog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.workoutlog.BillingChecker;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.dialogs.OpenDataFilterAction;
import com.ralbelix.workoutlog.ui.StatisticsPager;

/**
 * Redraws the statistics pager on DataManager changes, deferring the redraw while isResumed() is false.
 */
public class StatisticsFragment extends RetainableFragment implements DataChangeListener, BillingChecker {

    private final String tag = "com.ralbelix.workoutlog.StatisticsFragment";
    /**
     * Set when a change arrives while isResumed() is false; cleared by the next refresh in onResume() or
     * bindViews.
     */
    private boolean reloadPending;
    /**
     * Created once per fragment instance; because the fragment is retained, the same pager is
     * rebound to each new view in bindViews.
     */
    private StatisticsPager views;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getActivity() is already set here because onCreate runs after onAttach;
        // savedInstanceState is null on first creation.
        views = new StatisticsPager(getActivity(), savedInstanceState);
        DataManager.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager writes its own state, which it reads back from the bundle given to its
        // constructor and to refresh.
        views.saveState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.statistics, container, false);
        bindViews(root, savedInstanceState);
        return root;
    }

    private void bindViews(View container, Bundle savedInstanceState) {
        views.setPager(container.findViewById(R.id.statistics_pager));
        views.setEmptyView(container.findViewById(R.id.statistics_tooFewData));
        views.setContainer(container.findViewById(R.id.statistics_content));
        // This full refresh covers any change deferred while the fragment was not resumed, so the
        // pending flag is cleared right after.
        views.refresh(savedInstanceState);
        reloadPending = false;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_statistics, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final boolean rv;
        switch (menuItem.getItemId()) {
            case R.id.menu_filter:
                // The filter item is reported as handled; any other item falls through to the base
                // fragment.
                new OpenDataFilterAction(getActivity()).execute();
                rv = true;
                break;

            default:
                rv = super.onOptionsItemSelected(menuItem);
        }
        return rv;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_stats);

        // Catches up on changes skipped while isResumed() was false; unlike bindViews, it passes no saved
        // state.
        if (reloadPending) {
            views.refresh(null);
            reloadPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so DataManager no longer calls back into a destroyed fragment.
        DataManager.getInstance().removeListener(this);
    }

    @Override
    public void onDataChanged(final DataChangeType type) {
        // Any number of changes while isResumed() is false collapse into one refresh in onResume().
        if (isResumed()) {
            views.refresh(null);
        } else {
            reloadPending = true;
        }
    }

    @Override
    public boolean isBillingReady() {
        return false;
    }
}
