/*
 * Reuses the creator form to edit an existing record type. attachListeners fills the views from
 * the given ExerciseSet, and fillRecord writes the views back into that same object, then passes
 * it to the store's updateRecordType.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.RecordTypeStore;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

public class RecordEditor extends RecordCreatorForm {
    private ExerciseSet settings;

    public RecordEditor(ExerciseSet settings){
        this.settings = settings;
    }

    @Override
    public void attachListeners(Context context) {
        // Set before super.attachListeners so that the preview is painted with the stored colour.
        colorValue = settings.getColor();
        super.attachListeners(context);
        // These run after the listeners are attached, so each change of state re-runs updateState
        // and the visibility listeners, and the save button follows the loaded values.
        descriptionCheck.setChecked(settings.isDescriptionOn());
        tagsCheck.setChecked(settings.isTagsOn());
        timeCheck.setChecked(settings.isTimeOn());
        boolean showRange = !settings.getType().equals(ValueInputStyle.NONE);
        // For NONE the range box and the three inputs are left untouched.
        if(showRange){
            rangeCheck.setChecked(showRange);
            fractionDigitsInput.setText(Integer.valueOf(settings.getFractionDigits()).toString());
            maxInput.setText(Integer.valueOf(settings.getMax()).toString());
            minInput.setText(Integer.valueOf(settings.getMin()).toString());
        }
        // NONE has no case here, so no radio is checked for it.
        switch (settings.getType()) {
            case SLIDERS:
                styleGroup.check(R.id.record_creator_chooser_value_radio_sliders);
                break;
            case SCROLLERS:
                styleGroup.check(R.id.record_creator_chooser_value_radio_scrollers);
                break;
            case STANDARD:
                styleGroup.check(R.id.record_creator_chooser_value_radio_standard);
                break;
        }
        nameInput.setText(settings.getName());
        sensitivitySeekBar.setProgress(settings.getSensitivity());
    }

    /**
     * As in the creator, updateState disables save while a range value does not parse.
     */
    @Override
    protected void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
    }

    @Override
    public boolean fillRecord(Context context, RecordTypeStore store) {
        // The range fields are overwritten only for the slider and scroller styles; for other
        // styles the object keeps its old min, max and digits.
        settings.setColor(colorValue);
        settings.setName(nameInput.getText().toString());
        settings.setDescriptionOn(descriptionCheck.isChecked());
        settings.setTagsOn(tagsCheck.isChecked());
        settings.setTimeOn(timeCheck.isChecked());
        if(rangeCheck.isChecked()) {
            // This compares the chosen style, which setValueType below then stores.
            if(getStyle().equals(ValueInputStyle.SCROLLERS) || getStyle().equals(ValueInputStyle.SLIDERS)) {
                // Parsed as in readMax, so text that is not an integer throws
                // NumberFormatException.
                settings.setMax(Integer.valueOf(maxInput.getText().toString()));
                settings.setMin(Integer.valueOf(minInput.getText().toString()));
                settings.setFractionDigits(Integer.valueOf(fractionDigitsInput.getText().toString()));
            }
        }
        settings.setValueType(getStyle());
        settings.setSensitivity(sensitivitySeekBar.getProgress());
        store.updateRecordType(settings);
        return true;
    }
}
