package com.ralbelix.workoutlog.data;

import android.sax.EndElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects each finished filter element into the import result, together with its tags and record
 * type.
 */
class FilterEndListener implements EndElementListener {
	private final Workout filter;
	private final ExerciseSet recordType;
	private final List tags;
	private final List filters;
	private final Map tagsByFilter;
	private final Map recordTypeByFilter;
	final XmlDataFormat owner;

	FilterEndListener(final XmlDataFormat owner, Workout filter, ExerciseSet recordType,
                      List tags, List filters, Map tagsByFilter,
                      Map recordTypeByFilter) {
		this.owner = owner;
		this.filter = filter;
		this.recordType = recordType;
		this.tags = tags;
		this.filters = filters;
		this.tagsByFilter = tagsByFilter;
		this.recordTypeByFilter = recordTypeByFilter;
	}

	@Override
	public void end() {
		Workout filter = new Workout(this.filter);
		ExerciseSet recordType = new ExerciseSet(this.recordType);
		List tags = new ArrayList(this.tags);
		Collections.copy(tags, this.tags);
		// Emptying the shared list stops tags of this filter from carrying over into the next
		// filter element.
		this.tags.clear();
		filters.add(filter);
		tagsByFilter.put(filter, tags);
		recordTypeByFilter.put(filter, recordType);
	}

}
