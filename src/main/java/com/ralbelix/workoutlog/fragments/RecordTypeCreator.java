/*
 * A retained fragment that shows the record creation form and keeps an action mode open while it
 * is in use. bindViews builds the form, gives its save button to
 * RecordTypeCreatorSaveClickListener and starts the action mode. The attached activity must be an
 * OnRecordTypeCreatedListener; it is notified when the action mode is destroyed and again when the
 * fragment is destroyed.
 */
package com.ralbelix.workoutlog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.ui.RecordCreatorForm;

public class RecordTypeCreator extends RetainableFragment implements ActionMode.Callback {

    private OnRecordTypeCreatedListener listener;
    RecordCreatorForm form;
    ActionMode actionMode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast checks the listener contract as soon as the fragment is attached, and a
            // failure is rethrown with a clearer message.
            listener = (OnRecordTypeCreatedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must provide OnRecordTypeCreatedListener interface!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_type_creator, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View container) {
        form = new RecordCreatorForm();
        form.bindViews(container);

        View saveButton = container.findViewById(R.id.record_creator_chooser_save);
        form.setSaveButton(saveButton);
        saveButton.setOnClickListener(new RecordTypeCreatorSaveClickListener(this));
        // The returned mode is kept so onDestroy() and the save listener can close it.
        form.attachListeners(getActivity());

        // kick off the action mode
        actionMode = getActivity().startActionMode(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is notified here whether or not the action mode was closed; after a save,
        // onDestroyActionMode has already notified it once.
        listener.onRecordTypeCreated();
        if (actionMode != null) actionMode.finish();
    }

    /**
     * Returning true lets the action mode start; no menu items are added.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // do nothing
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        listener.onRecordTypeCreated();
    }
}
