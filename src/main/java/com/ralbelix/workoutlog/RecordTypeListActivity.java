/*
 * Lists every record type from DataManager and rebuilds the list on each resume and after each
 * delete or save. Creating and editing share one dialog built by showForm. The current form and
 * dialog stay in fields so RecordTypeSaveClickListener can read them.
 */
package com.ralbelix.workoutlog;

import android.app.Dialog;
import android.view.View;

import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.ui.RecordCreatorForm;
import com.ralbelix.workoutlog.ui.RecordEditor;

/**
 * Lists the record types; edit opens the record-type form filled from the type, delete removes
 * the type with its records.
 */
public class RecordTypeListActivity extends LocalizedListActivity {

    /**
     * Created lazily by getAdapter; refresh uses the field directly.
     */
    private RecordTypeAdapter adapter;
    /**
     * Replaced each time showForm runs, so the save listener always acts on the latest form and
     * dialog.
     */
    RecordCreatorForm form;
    Dialog formDialog;

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
        // Clears the list and reloads it in full, so every refresh shows DataManager's current
        // types.
        adapter.clear();
        for (Object recordType : DataManager.getInstance().getRecordTypes()) {
            adapter.add(recordType);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDeleted(Object item) {
        DataManager.getInstance().deleteRecordType((ExerciseSet) item);
        refresh();
    }

    @Override
    public void onItemEdited(Object item) {
        // RecordEditor is passed where a RecordCreatorForm is expected, so editing reuses the
        // creation dialog.
        showForm(new RecordEditor((ExerciseSet) item));
    }

    @Override
    protected void createItem() {
        showForm(new RecordCreatorForm());
    }

    private void showForm(RecordCreatorForm form) {
        View view = getLayoutInflater().inflate(R.layout.record_type_creator, null);
        // The views must be bound before the save button is set and the listeners are attached.
        form.bindViews(view);
        View saveButton = view.findViewById(R.id.record_creator_chooser_save);
        form.setSaveButton(saveButton);
        saveButton.setOnClickListener(new RecordTypeSaveClickListener(this));
        form.attachListeners(this);
        this.form = form;
        formDialog = new Dialog(this);
        formDialog.setContentView(view);
        formDialog.show();
    }

    @Override
    protected ListItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RecordTypeAdapter(this, this, this);
        }
        return adapter;
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.label_record_types);
    }
}
