/*
 * Sets the value input style of the last imported record type from the element's text.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

class ValueToggleListener implements EndTextElementListener {
	final XmlDataFormat owner;
	private final ImportedData state;

	ValueToggleListener(final XmlDataFormat owner, ImportedData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		ExerciseSet recType = state.recordTypes.get(state.recordTypes.size() - 1);
		// The text must exactly match a ValueInputStyle constant name; anything else makes valueOf
		// throw IllegalArgumentException.
		recType.setValueType(ValueInputStyle.valueOf(body));
	}
}
