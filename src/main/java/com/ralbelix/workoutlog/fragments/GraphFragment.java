/*
 * Shows the progress graph, a scale seek bar and two stepping buttons, all wired to one
 * ProgressGraphPresenter created in onCreate. The options menu shows or hides an inline
 * GraphSettingsFragment in graph_settingsLayout, and opens the data filter. needsRefresh is
 * cleared once the view is built; otherwise onResume consumes it with a redraw. Billing is
 * reported as not ready.
 */
package com.ralbelix.workoutlog.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralbelix.workoutlog.BillingChecker;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.dialogs.OpenDataFilterAction;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.ui.ProgressGraphPresenter;

/**
 * Progress graph. Data changes only set a flag, and the redraw waits for the next onResume().
 */
public class GraphFragment extends RetainableFragment implements DataChangeListener, BillingChecker {

    /**
     * Created once in onCreate, so the views from each onCreateView are handed to the same
     * instance.
     */
    ProgressGraphPresenter plotter;
    /**
     * Set for every change type, whatever its kind.
     */
    private boolean needsRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plotter = new ProgressGraphPresenter(getActivity());
        setHasOptionsMenu(true);
        // Registered in onCreate() and removed in onDestroy(), so the listener outlives view recreation.
        DataManager.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.plot, container, false);
        initViews(root, savedInstanceState);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_plot, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true so that both handled items report success; only the default branch
        // takes the base-class answer.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_graphSettings: {
                FragmentManager fm = requireFragmentManager();
                Fragment f = fm.findFragmentById(R.id.graph_settingsLayout);
                FragmentTransaction ft = fm.beginTransaction();
                // An empty graph_settingsLayout gets a new GraphSettingsFragment. Otherwise the
                // fragment already there is passed to ft.remove(f).
                if (f == null) {
                    ft.add(R.id.graph_settingsLayout, new GraphSettingsFragment());
                } else {
                    ft.remove(f);
                }
                // commit only schedules the transaction, so the panel appears or disappears after
                // this method returns.
                ft.commit();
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
        getActivity().setTitle(R.string.action_plot);
        if (needsRefresh) {
            plotter.redraw();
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
        needsRefresh = true;
    }

    @Override
    public boolean isBillingReady() {
        // Always returns false.
        return false;
    }

    private void initViews(View root, Bundle savedInstanceState) {
        View plotView = root.findViewById(R.id.plot);
        SeekBar scaleSeekBar = (SeekBar) root.findViewById(R.id.scale);
        View loopButtonPositive = root.findViewById(R.id.loop_button_positive);
        View loopButtonNegative = root.findViewById(R.id.loop_button_negative);

        plotter.setGraph(plotView);
        plotter.setSeekBar(scaleSeekBar);
        // The tooFewData view is passed to the presenter as its empty view.
        plotter.setEmptyView(root.findViewById(R.id.tooFewData));

        scaleSeekBar.setOnSeekBarChangeListener(new GraphScaleChangeListener(this));

        loopButtonPositive.setOnClickListener(new GraphFragmentPreviousListener(this));
        loopButtonNegative.setOnClickListener(new GraphFragmentNextListener(this));
        // Drawn only after the graph, seek bar and empty view are bound, so it draws into this
        // view set.
        plotter.updateGraph();
        // A change flagged before this view existed is dropped once updateGraph() has run.
        needsRefresh = false;
    }
}
