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

/**
 * Holds the record-type creation form's views and decides when saving is allowed. Every setter
 * must run before attachListeners, which uses the fields. Each setter casts, so passing the wrong
 * view type throws ClassCastException.
 */
public class RecordCreatorForm {
	protected EditText nameInput;
	protected View colorButton;
	protected CheckBox timedCheck;
	protected CheckBox repeatCheck;
	protected CheckBox rangeCheck;
	protected ViewGroup rangeGroup;
	protected EditText firstValueInput;
	protected EditText secondValueInput;
	protected EditText thirdValueInput;
	protected ImageView colorPreview;
	protected View saveButton;
	protected CheckBox countedCheck;
	protected RadioGroup styleGroup;
	protected ViewGroup sliderGroup;
	protected SeekBar progressSeekBar;
	/**
	 * This default colour stays until the picker callback or RecordEditor replaces it.
	 */
	protected int colorValue = Color.CYAN;

	public void setNameInput(View nameInput) {
		this.nameInput = (EditText) nameInput;
	}

	public void setColorButton(View colorButton) {
		this.colorButton = colorButton;
	}

	public void setTimedCheck(View timedCheckButton) {
		this.timedCheck = (CheckBox) timedCheckButton;
	}

	public void setRepeatCheck(View repeatCheckButton) {
		this.repeatCheck = (CheckBox) repeatCheckButton;
	}

	public void setRangeCheck(View rangeCheckButton) {
		this.rangeCheck = (CheckBox) rangeCheckButton;
	}

	public void setRangeGroup(View rangeGroup) {
		this.rangeGroup = (ViewGroup) rangeGroup;
	}

	public void setFirstValueInput(View firstValueInput) {
		this.firstValueInput = (EditText) firstValueInput;
	}

	public void setSecondValueInput(View secondValueInput) {
		this.secondValueInput = (EditText) secondValueInput;
	}

	public void setThirdValueInput(View thirdValueInput) {
		this.thirdValueInput = (EditText) thirdValueInput;
	}

	public void setColorPreview(View colorPreview) {
		this.colorPreview = (ImageView) colorPreview;
	}

	public void setSaveButton(View saveButton) {
		this.saveButton = saveButton;
	}

	public void setCountedCheck(View countedCheckButton) {
		this.countedCheck = (CheckBox) countedCheckButton;
	}

	public void setStyleGroup(View viewById) {
		this.styleGroup = (RadioGroup) viewById;
	}

	public void setSliderGroup(View viewById) {
		this.sliderGroup = (ViewGroup) viewById;
	}

	public void setProgressSeekBar(View viewById) {
		this.progressSeekBar = (SeekBar) viewById;
	}

	/**
	 * Looks the form's views up in the record_type_creator layout.
	 */
	public void bindViews(View container) {
		setNameInput(container.findViewById(R.id.record_creator_chooser_name));
		setColorButton(container.findViewById(R.id.record_creator_chooser_color_view));
		setTimedCheck(container.findViewById(R.id.record_creator_chooser_description_toggle));
		setRepeatCheck(container.findViewById(R.id.record_creator_chooser_tags_toggle));
		setCountedCheck(container.findViewById(R.id.record_creator_chooser_time_toggle));
		setRangeCheck(container.findViewById(R.id.record_creator_chooser_value_toggle));
		setRangeGroup(container.findViewById(R.id.record_creator_chooser_value_layout));
		setFirstValueInput(container.findViewById(R.id.record_creator_chooser_minimum));
		setSecondValueInput(container.findViewById(R.id.record_creator_chooser_maximum));
		setThirdValueInput(container.findViewById(R.id.record_creator_chooser_fraction_digits));
		setColorPreview(container.findViewById(R.id.record_creator_chooser_color_view));
		setStyleGroup(container.findViewById(R.id.record_creator_chooser_value_radiogroup));
		setSliderGroup(container.findViewById(R.id.record_creator_chooser_sensitivity_layout));
		setProgressSeekBar(container.findViewById(R.id.record_creator_chooser_sensitivity));
	}
	
	/**
	 * The range and style sections are hidden and the preview painted before the listeners are
	 * wired. Then updateState runs once, so the save button starts in the right state.
	 */
	public void attachListeners(Context context) {
		rangeGroup.setVisibility(View.GONE);
		colorPreview.setBackgroundColor(colorValue);
		styleGroup.setVisibility(View.GONE);

		RecordCreatorCheckListener checkListener = new RecordCreatorCheckListener(this, context);
		timedCheck.setOnCheckedChangeListener(checkListener);
		repeatCheck.setOnCheckedChangeListener(checkListener);
		countedCheck.setOnCheckedChangeListener(checkListener);

		rangeCheck.setOnCheckedChangeListener(new RecordCreatorStyleListener(this, context));
		styleGroup.setOnCheckedChangeListener(new RecordCreatorRadioListener(this, context));
        colorButton.setOnClickListener(new RecordCreatorColorListener(this, context));
		
		RecordCreatorTextWatcher textListener = new RecordCreatorTextWatcher(this, context);
		firstValueInput.addTextChangedListener(textListener);
		secondValueInput.addTextChangedListener(textListener);
		thirdValueInput.addTextChangedListener(textListener);
		nameInput.addTextChangedListener(textListener);

		updateState(context);
	}
	
	/**
	 * Save is disabled first, so every early return leaves it disabled. Enabling needs a non-empty
	 * name and at least one of the four checks.
	 */
	protected void updateState(Context context) {
		setSaveEnabled(false);

		if (TextUtils.isEmpty(nameInput.getText().toString())) {
			return;
		}
		if (timedCheck.isChecked() == false
				&& countedCheck.isChecked() == false
				&& repeatCheck.isChecked() == false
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
		int duration;

		// Empty or non-numeric text, or a number outside int range, throws here and keeps save
		// disabled.
		try {
			min = readFirstValue();
			max = readSecondValue();
			duration = readThirdValue();
		} catch (NumberFormatException ex) {
			return;
		}
		// For example, first "5" with second "3" stays disabled, while first "3", second "5",
		// third "0" enables save.
		if (min > max || duration < 0) {
			return;
		}
		
		setSaveEnabled(true);
	}

	protected void setSaveEnabled(boolean enabled) {
		if (enabled) {
			ViewUtils.setViewAlpha(saveButton, 1f);
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
			ViewUtils.setViewAlpha(saveButton, 0.5f);
		}
	}

	public boolean fillRecord(Context context, RecordTypeStore store) {
		String recordName = nameInput.getText().toString();
		ValueInputStyle style = getStyle();
		
		int firstValue, secondValue, thirdValue, thirdValue2 = 0;

		// SCROLLERS records the seek bar progress, then falls through to read the same three
		// values as SLIDERS.
		switch (style) {
		case SCROLLERS:
			thirdValue2 = progressSeekBar.getProgress();
		case SLIDERS:
			// These parse without a catch. updateState enables save only after these same fields
			// have parsed.
			firstValue = readFirstValue();
			secondValue = readSecondValue();
			thirdValue = readThirdValue();
			break;

		case NONE:
		case STANDARD:
		default:
			// With no range, or with the standard style, all four values are stored as 0.
			thirdValue = 0;
			thirdValue2 = 0;
			secondValue = 0;
			firstValue = 0;
		}

		store.createRecordType(recordName, colorValue, timedCheck.isChecked(),
				repeatCheck.isChecked(), countedCheck.isChecked(), style,
				firstValue, secondValue, thirdValue, thirdValue2);
		return true;
	}

	/**
	 * The style is NONE whenever the range check is off or no radio button matches.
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

	private int readFirstValue() {
		return Integer.valueOf(firstValueInput.getText().toString());
	}

	private int readSecondValue() {
		return Integer.valueOf(secondValueInput.getText().toString());
	}
	
	private int readThirdValue() {
		return Integer.valueOf(thirdValueInput.getText().toString());
	}

	/**
	 * Standard hides only the range group and leaves sliderGroup as it was. Any other id,
	 * including no selection, changes nothing.
	 */
	void updateStyleVisibility(Context context, int checkedId) {
		switch (checkedId) {

		case R.id.record_creator_chooser_value_radio_sliders:
			ViewUtils.setVisibilityAnimated(context, sliderGroup, View.GONE);
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.VISIBLE);
			break;
		case R.id.record_creator_chooser_value_radio_scrollers:
			ViewUtils.setVisibilityAnimated(context, sliderGroup,  View.VISIBLE);
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.VISIBLE);
			break;

		case R.id.record_creator_chooser_value_radio_standard:
			ViewUtils.setVisibilityAnimated(context, rangeGroup, View.GONE);
			break;
		}
	}
}
