/*
 * Holds the views of the record-type creator and decides when saving is allowed. bindViews looks
 * the views up. attachListeners must run next: it hides the range and style groups, wires the
 * listeners and computes the first save state. Each checkbox, radio or text change calls back into
 * updateState, which enables save only with a name, at least one feature box and, for range styles
 * other than standard, integer min and max with min not above max. fillRecord turns the current
 * choices into a new record type in the given store.
 */
package com.ralbelix.workoutlog.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.RecordTypeStore;

public class RecordCreatorForm {
	protected EditText nameInput;
	protected View colorButton;
	protected CheckBox descriptionCheck;
	protected CheckBox tagsCheck;
	protected CheckBox rangeCheck;
	protected ViewGroup rangeGroup;
	protected EditText minInput;
	protected EditText maxInput;
	protected EditText fractionDigitsInput;
	protected ImageView colorPreview;
	protected View saveButton;
	protected CheckBox timeCheck;
	protected RadioGroup styleGroup;
	protected ViewGroup sensitivityGroup;
	protected SeekBar sensitivitySeekBar;
	/**
	 * Colour given to a new record type unless the picker changes it; attachListeners paints the
	 * preview with it.
	 */
	protected int colorValue = Color.CYAN;

	/**
	 * Each setter casts the found view to its widget type, so a view of another type throws
	 * ClassCastException.
	 */
	public void setNameInput(View nameInput) {
		this.nameInput = (EditText) nameInput;
	}

	public void setColorButton(View colorButton) {
		this.colorButton = colorButton;
	}

	public void setDescriptionCheck(View descriptionCheck) {
		this.descriptionCheck = (CheckBox) descriptionCheck;
	}

	public void setTagsCheck(View tagsCheck) {
		this.tagsCheck = (CheckBox) tagsCheck;
	}

	public void setRangeCheck(View rangeCheckButton) {
		this.rangeCheck = (CheckBox) rangeCheckButton;
	}

	public void setRangeGroup(View rangeGroup) {
		this.rangeGroup = (ViewGroup) rangeGroup;
	}

	public void setMinInput(View minInput) {
		this.minInput = (EditText) minInput;
	}

	public void setMaxInput(View maxInput) {
		this.maxInput = (EditText) maxInput;
	}

	public void setFractionDigitsInput(View fractionDigitsInput) {
		this.fractionDigitsInput = (EditText) fractionDigitsInput;
	}

	public void setColorPreview(View colorPreview) {
		this.colorPreview = (ImageView) colorPreview;
	}

	public void setSaveButton(View saveButton) {
		this.saveButton = saveButton;
	}

	public void setTimeCheck(View timeCheck) {
		this.timeCheck = (CheckBox) timeCheck;
	}

	public void setStyleGroup(View styleGroup) {
		this.styleGroup = (RadioGroup) styleGroup;
	}

	public void setSensitivityGroup(View sensitivityGroup) {
		this.sensitivityGroup = (ViewGroup) sensitivityGroup;
	}

	public void setSensitivitySeekBar(View sensitivitySeekBar) {
		this.sensitivitySeekBar = (SeekBar) sensitivitySeekBar;
	}

	/**
	 * Looks the form's views up in the record_type_creator layout.
	 */
	public void bindViews(View container) {
		setNameInput(container.findViewById(R.id.record_creator_chooser_name));
		// The colour button and the colour preview are looked up by the same id, so both fields
		// hold one view.
		setColorButton(container.findViewById(R.id.record_creator_chooser_color_view));
		setDescriptionCheck(container.findViewById(R.id.record_creator_chooser_description_toggle));
		setTagsCheck(container.findViewById(R.id.record_creator_chooser_tags_toggle));
		setTimeCheck(container.findViewById(R.id.record_creator_chooser_time_toggle));
		setRangeCheck(container.findViewById(R.id.record_creator_chooser_value_toggle));
		setRangeGroup(container.findViewById(R.id.record_creator_chooser_value_layout));
		setMinInput(container.findViewById(R.id.record_creator_chooser_minimum));
		setMaxInput(container.findViewById(R.id.record_creator_chooser_maximum));
		setFractionDigitsInput(container.findViewById(R.id.record_creator_chooser_fraction_digits));
		setColorPreview(container.findViewById(R.id.record_creator_chooser_color_view));
		setStyleGroup(container.findViewById(R.id.record_creator_chooser_value_radiogroup));
		setSensitivityGroup(container.findViewById(R.id.record_creator_chooser_sensitivity_layout));
		setSensitivitySeekBar(container.findViewById(R.id.record_creator_chooser_sensitivity));
	}
	
	/**
	 * Needs bindViews first, since every field is dereferenced here. The final updateState call
	 * sets the save button before any user input.
	 */
	public void attachListeners(Context context) {
		rangeGroup.setVisibility(View.GONE);
		colorPreview.setBackgroundColor(colorValue);
		styleGroup.setVisibility(View.GONE);

		// One shared instance serves all three boxes, since each only re-runs updateState.
		RecordCreatorCheckListener checkListener = new RecordCreatorCheckListener(this, context);
		descriptionCheck.setOnCheckedChangeListener(checkListener);
		tagsCheck.setOnCheckedChangeListener(checkListener);
		timeCheck.setOnCheckedChangeListener(checkListener);

		rangeCheck.setOnCheckedChangeListener(new RecordCreatorStyleListener(this, context));
		// Radio changes also switch the range and sensitivity groups through
		// updateStyleVisibility.
		styleGroup.setOnCheckedChangeListener(new RecordCreatorRadioListener(this, context));
        colorButton.setOnClickListener(new RecordCreatorColorListener(this, context));
		
		// One watcher on all four inputs, so every edit re-runs updateState.
		RecordCreatorTextWatcher textListener = new RecordCreatorTextWatcher(this, context);
		minInput.addTextChangedListener(textListener);
		maxInput.addTextChangedListener(textListener);
		fractionDigitsInput.addTextChangedListener(textListener);
		nameInput.addTextChangedListener(textListener);

		updateState(context);
	}
	
	/**
	 * Starts disabled and enables only after every check passes, so each early return leaves save
	 * off. Examples: an empty name stops at once; only the range box with the standard style
	 * enables save; sliders with min 5 and max 3 stay disabled.
	 */
	protected void updateState(Context context) {
		setSaveEnabled(false);

		if (TextUtils.isEmpty(nameInput.getText().toString())) {
			return;
		}
		if (descriptionCheck.isChecked() == false
				&& timeCheck.isChecked() == false
				&& tagsCheck.isChecked() == false
				&& rangeCheck.isChecked() == false) {
			return;
		}
		// only the scroller and slider styles need valid range values
		if (!(rangeCheck.isChecked() && (styleGroup.getCheckedRadioButtonId() != R.id.record_creator_chooser_value_radio_standard))) {
			setSaveEnabled(true);
			return;
		}

		double min;
		double max;
		int fractionDigits;

		// readMin and readMax parse integers, so text such as "2.5" or empty text throws
		// NumberFormatException and keeps save disabled; the ints widen to doubles here.
		try {
			min = readMin();
			max = readMax();
			fractionDigits = readFractionDigits();
		} catch (NumberFormatException ex) {
			return;
		}
		// Equal min and max pass, and so do zero fraction digits.
		if (min > max || fractionDigits < 0) {
			return;
		}
		
		setSaveEnabled(true);
	}

	/**
	 * Full alpha is set before enabling, and half alpha after disabling.
	 */
	protected void setSaveEnabled(boolean enabled) {
		if (enabled) {
			ViewUtils.setViewAlpha(saveButton, 1f);
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
			ViewUtils.setViewAlpha(saveButton, 0.5f);
		}
	}

	/**
	 * Precondition for the slider and scroller styles is that the range inputs hold integers, or
	 * readMin and the others throw NumberFormatException out of this method. Always returns true.
	 */
	public boolean fillRecord(Context context, RecordTypeStore store) {
		String recordName = nameInput.getText().toString();
		ValueInputStyle style = getStyle();
		
		int min, max, fractionDigits, sensitivity = 0;

		switch (style) {
		// Scrollers fall through into sliders, so both read the range and only scrollers also keep
		// the seek bar's sensitivity.
		case SCROLLERS:
			sensitivity = sensitivitySeekBar.getProgress();
		case SLIDERS:
			min = readMin();
			max = readMax();
			fractionDigits = readFractionDigits();
			break;

		// Styles without a range store zero in every numeric field.
		case NONE:
		case STANDARD:
		default:
			fractionDigits = 0;
			sensitivity = 0;
			max = 0;
			min = 0;
		}

		store.createRecordType(recordName, colorValue, descriptionCheck.isChecked(),
				tagsCheck.isChecked(), timeCheck.isChecked(), style,
				min, max, fractionDigits, sensitivity);
		return true;
	}

	/**
	 * Maps the checked radio id to a style; an unchecked range box or no matching radio gives
	 * NONE.
	 */
	protected ValueInputStyle getStyle() {
		ValueInputStyle style;

		if (rangeCheck.isChecked()) {
			switch (styleGroup.getCheckedRadioButtonId()) {

			case R.id.record_creator_chooser_value_radio_sliders:
				style = ValueInputStyle.SLIDERS;
				break;
			case R.id.record_creator_chooser_value_radio_scrollers:
				style = ValueInputStyle.SCROLLERS;
				break;

			case R.id.record_creator_chooser_value_radio_standard:
				style = ValueInputStyle.STANDARD;
				break;
			default:
				style = ValueInputStyle.NONE;
				break;
			}
		} else {
			style = ValueInputStyle.NONE;
		}
		return style;
	}

	/**
	 * Integer.valueOf does not trim, so leading or trailing spaces also throw
	 * NumberFormatException.
	 */
	private int readMin() {
		return Integer.valueOf(minInput.getText().toString());
	}

	private int readMax() {
		return Integer.valueOf(maxInput.getText().toString());
	}
	
	private int readFractionDigits() {
		return Integer.valueOf(fractionDigitsInput.getText().toString());
	}

	/**
	 * Standard hides only the range group and leaves sensitivityGroup as it was. Any other id,
	 * including no selection, changes nothing.
	 */
	void updateStyleVisibility(Context context, int checkedId) {
		switch (checkedId) {

		case R.id.record_creator_chooser_value_radio_sliders:
			ViewUtils.setVisibilityAnimated(context, sensitivityGroup, View.GONE);
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.VISIBLE);
			break;
		case R.id.record_creator_chooser_value_radio_scrollers:
			ViewUtils.setVisibilityAnimated(context, sensitivityGroup,  View.VISIBLE);
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.VISIBLE);
			break;

		case R.id.record_creator_chooser_value_radio_standard:
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.GONE);
			break;
		}
	}
}
