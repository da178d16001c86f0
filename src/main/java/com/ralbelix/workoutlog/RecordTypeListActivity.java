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

    private RecordTypeAdapter adapter;
    RecordCreatorForm form;
    Dialog formDialog;

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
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
        showForm(new RecordEditor((ExerciseSet) item));
    }

    @Override
    protected void createItem() {
        showForm(new RecordCreatorForm());
    }

    private void showForm(RecordCreatorForm form) {
        View view = getLayoutInflater().inflate(R.layout.record_type_creator, null);
        form.setNameInput(view.findViewById(R.id.record_creator_chooser_name));
        form.setColorButton(view.findViewById(R.id.record_creator_chooser_color_view));
        form.setTimedCheck(view.findViewById(R.id.record_creator_chooser_description_toggle));
        form.setRepeatCheck(view.findViewById(R.id.record_creator_chooser_tags_toggle));
        form.setCountedCheck(view.findViewById(R.id.record_creator_chooser_time_toggle));
        form.setRangeCheck(view.findViewById(R.id.record_creator_chooser_value_toggle));
        form.setRangeGroup(view.findViewById(R.id.record_creator_chooser_value_layout));
        form.setFirstValueInput(view.findViewById(R.id.record_creator_chooser_minimum));
        form.setSecondValueInput(view.findViewById(R.id.record_creator_chooser_maximum));
        form.setThirdValueInput(view.findViewById(R.id.record_creator_chooser_fraction_digits));
        form.setColorPreview(view.findViewById(R.id.record_creator_chooser_color_view));
        form.setStyleGroup(view.findViewById(R.id.record_creator_chooser_value_radiogroup));
        form.setSliderGroup(view.findViewById(R.id.record_creator_chooser_sensitivity_layout));
        form.setProgressSeekBar(view.findViewById(R.id.record_creator_chooser_sensitivity));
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
