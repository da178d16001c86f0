/*
 * Hosts a ViewPager with one page per record type listed by DataManager. The pager is rebuilt
 * whenever a user, record-type or general change arrives. A rebuild empties and detaches the old
 * adapter, then fills a fresh DataPagerAdapter. If the fragment is not resumed, pendingRefresh
 * defers the rebuild to onResume. The host must implement OnRecordTypeCreatedListener, and billing
 * is reported as ready.
 */
package com.ralbelix.workoutlog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.workoutlog.BillingChecker;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.List;

public class DataPagerFragment extends Fragment implements DataChangeListener, BillingChecker {
    // =================== Attributes and Components ===================
    private static final String tag = DataPagerFragment.class.getName();

    /**
     * Set by onDataChanged while not resumed, and cleared after the rebuild in onResume.
     */
    private boolean pendingRefresh;
    /**
     * Replaced on every setupPager; clearPager uses it to empty the previous adapter.
     */
    private DataPagerAdapter pagerAdapter;
    /**
     * Host activity cast in onAttach; a host lacking the interface fails attachment with
     * ClassCastException.
     */
    OnRecordTypeCreatedListener listener;

    // =================== Super Methods ===================
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnRecordTypeCreatedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must provide OnRecordTypeCreatedListener interface!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView");
        // Added on every view creation but removed only in onDestroy().
        DataManager.getInstance().addListener(this);
        View mainLayout = inflater.inflate(R.layout.data_chooser, container, false);
        setupPager(mainLayout);
        return mainLayout;
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
        DataManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_data);
        // A change that arrived while isResumed() was false is applied here once, then the flag is
        // cleared.
        if (pendingRefresh) {
            clearPager();
            setupPager(getView());
            pendingRefresh = false;
        }
    }
    // =============================> End of 'Super Methods' >








    // =================== Interface Methods ===================
    @Override
    public void onDataChanged(DataChangeType type) {
        // Any other change type falls through the switch and leaves the pager as it is.
        switch (type) {
            case USER:
            case RECORD_TYPE:
            case GENARAL:
                if (isResumed()) {
                    clearPager();
                    setupPager(getView());
                } else {
                    pendingRefresh = true;
                }
                break;
        }
    }

    @Override
    public boolean isBillingReady() {
        // Always returns true.
        return true;
    }
    // ================================>  End of 'Interface Methods' >






    // =================== Utils  ===================
    private void clearPager() {
        // getView() must be non-null here; both callers reach this only while resumed, after
        // onCreateView.
        ViewPager pager = (ViewPager) getView().findViewById(R.id.data_pager);
        if (pagerAdapter != null && pager != null) {
            // The old adapter is emptied and notified before it is detached, so the pager sees no
            // pages left from it.
            pagerAdapter.clearCategories();
            pagerAdapter.notifyDataSetChanged();
            pager.setAdapter(null);
        }
    }

    private void setupPager(View root) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.data_pager);
        if (pager != null) {
            // requireFragmentManager throws IllegalStateException if the fragment is not attached.
            pagerAdapter = new DataPagerAdapter(this, requireFragmentManager());
            // Pages follow the order of getRecordTypes; an empty list gives a pager with no pages.
            List<ExerciseSet> types = DataManager.getInstance().getRecordTypes();
            for (ExerciseSet type : types) {
                pagerAdapter.addCategory(type);
            }
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(new DataPagerPageChangeListener(this));
            pagerAdapter.notifyDataSetChanged();
            // After each rebuild the pager jumps to the first page without animation, so the page
            // shown before is not kept.
            pager.setCurrentItem(0, false);
        } else {
            // Reached when root has no data_pager; nothing is built and pagerAdapter keeps its
            // previous value.
            Log.d(tag, "fragment not visible");
        }
    }
}
