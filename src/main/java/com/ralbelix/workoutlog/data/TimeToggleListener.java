/*
 * Sets the time flag on the newest imported record type from the element's text body.
 */
package com.ralbelix.workoutlog.data;

import android.sax.EndTextElementListener;

import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

class TimeToggleListener implements EndTextElementListener {
	final XmlDataFormat owner;
	private final ImportedData state;

	TimeToggleListener(final XmlDataFormat owner, ImportedData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		// Needs at least one record type in the shared state; with none, get(-1) throws.
		ExerciseSet recType = state.recordTypes.get(state.recordTypes.size() - 1);
		recType.setTimeOn(ViewUtils.stringToBoolean(body));
	}
}
