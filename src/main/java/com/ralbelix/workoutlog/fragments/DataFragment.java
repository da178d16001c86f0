/*
 * Shows an editor for one record type, whose id is stored in the fragment arguments by newInstance
 * and looked up in DataManager each time it is needed. When the id resolves, onCreateView builds a
 * RecordEntryEditor, hands it the layout views and registers for data changes. When it does not
 * resolve, a progress layout is shown instead, and onStart asks DataManager to notify listeners of
 * a record-type change. While the fragment is resumed, data changes go straight to the editor;
 * otherwise they are only marked, and onResume applies them through flushPending.
 */
package com.ralbelix.workoutlog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.tags.TagSelectionBroadcaster;
import com.ralbelix.extras.ui.tags.TagSelectionListener;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.dialogs.OpenDataFilterAction;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.ui.RecordEntryEditor;

import java.util.List;

public class DataFragment extends Fragment implements TagSelectionListener, DataChangeListener {
    /**
     * The log tag is the fully qualified class name.
     */
    private final String tag = DataFragment.class.getName();

    /**
     * Stays null until onCreateView resolves the record type, and every callback checks it first.
     * On the progress layout, tags, data changes and saves therefore do nothing.
     */
    RecordEntryEditor presenter;
    private TagSelectionBroadcaster broadcaster;

    /**
     * The id is stored under "record_type_id", and getRecordType reads the same key, so the two
     * must change together.
     */
    public static Fragment newInstance(long recordTypeId) {
        Bundle args = new Bundle();
        args.putLong("record_type_id", recordTypeId);
        Fragment f = new DataFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a TagSelectionBroadcaster fails the cast, and the exception is
            // rethrown with a clearer message. This registration is paired with removeListener in
            // onDestroy.
            broadcaster = (TagSelectionBroadcaster) activity;
            broadcaster.addListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement broadcaster interface!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
        // Without this, the fragment gets no options-menu callbacks, and the filter item in
        // onOptionsItemSelected would never arrive.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView");
        View root;
        ExerciseSet recordType = getRecordType();

        if (recordType != null) {
            // Registration happens only when the record type resolves, but onDestroy removes the
            // listener in both cases.
            DataManager.getInstance().addListener(this);
            presenter = new RecordEntryEditor(getActivity(), true, recordType);
            root = inflater.inflate(R.layout.data, container, false);
            initViews(root, savedInstanceState);
            // restoreState runs after initViews, so saved state is applied to an editor whose
            // views are already bound.
            if (savedInstanceState != null) {
                presenter.restoreState(savedInstanceState);
            }
        } else {
            root = inflater.inflate(R.layout.indeterminate_progress, container, false);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the id still resolves to nothing, a reload of record types is requested on each
        // onStart().
        if (getRecordType() == null)
            DataManager.getInstance().notifyListeners(DataChangeType.RECORD_TYPE);
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
        // broadcaster is assigned in onAttach, so this assumes onAttach completed.
        broadcaster.removeListener(this);
        DataManager.getInstance().removeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The progress layout has no editor state to save; the editor writes its entries into the
        // same Bundle the base class then fills.
        if (presenter != null) {
            presenter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTagsPicked(List tags, String tagsViewKey) {
        if (presenter != null)
            presenter.applyTags(tags, tagsViewKey);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_filter: {
                result = true;
                // Returns true to mark the filter item as handled; any other item is left to the
                // base class.
                new OpenDataFilterAction(getActivity()).execute();
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the changes that markChanged recorded while the fragment was not resumed.
        if (presenter != null)
            presenter.flushPending(getActivity());
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView");
        super.onDestroyView();
        if (presenter != null) {
            // The ticker is stopped with the view, while the presenter field itself is kept until
            // the fragment goes.
            presenter.stopTicker();
        }
    }

    @Override
    public void onDataChanged(DataChangeType type) {
        if (presenter != null) {
            // When isResumed() is true the presenter reloads at once; otherwise the reload is only
            // scheduled.
            if (isResumed()) {
                presenter.onChanged(getActivity(), type);
            } else {
                presenter.markChanged(type);
            }
        }
    }

    private ExerciseSet getRecordType() {
        // Used by onCreateView and onStart; a null result is what switches the fragment to the
        // progress layout and triggers the reload request.
        long recordsTypeId = getArguments().getLong("record_type_id");
        return DataManager.getInstance().getRecordType(recordsTypeId);
    }

    private void initViews(View root, Bundle savedInstanceState) {
        View description = root.findViewById(R.id.data_description);
        View detailedSwitch = root.findViewById(R.id.data_tagsView);
        View date = root.findViewById(R.id.data_date);
        View clock = root.findViewById(R.id.data_clock);
        View scrollersLayout = root.findViewById(R.id.data_scrollers_layout);
        View colorLabel = root.findViewById(R.id.data_color_label);
        View saveButton = root.findViewById(R.id.data_save);

        // All views are handed over and all click listeners set before presenter.refreshViews runs last.
        presenter.bindDescriptionView(description);
        presenter.bindTagsView(detailedSwitch);
        presenter.bindDateView(date);
        presenter.bindTimeView(clock);
        presenter.bindContainerView(scrollersLayout);
        presenter.bindSaveButton(saveButton);
        presenter.bindColorView(colorLabel);

        // The click handlers are given the fragment, not the editor.
        date.setOnClickListener(new DataDateClickListener(this));

        clock.setOnClickListener(new DataClockClickListener(this));

        saveButton.setOnClickListener(new DataSaveClickListener(this));

        presenter.refreshViews(getActivity());
    }
}
