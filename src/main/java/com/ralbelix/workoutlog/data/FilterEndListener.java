package com.ralbelix.workoutlog.data;

import android.sax.EndElementListener;

import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects each finished record element into the import result, together with its tags and record
 * type.
 */
class FilterEndListener implements EndElementListener {
	private final Workout record;
	private final ExerciseSet recordType;
	private final List tags;
	private final List records;
	private final Map tagNamesByRecord;
	private final Map recordTypeByRecord;
	final XmlDataFormat owner;

	FilterEndListener(final XmlDataFormat owner, Workout record, ExerciseSet recordType,
                      List tags, List records, Map tagNamesByRecord,
                      Map recordTypeByRecord) {
		this.owner = owner;
		this.record = record;
		this.recordType = recordType;
		this.tags = tags;
		this.records = records;
		this.tagNamesByRecord = tagNamesByRecord;
		this.recordTypeByRecord = recordTypeByRecord;
	}

	@Override
	public void end() {
		Workout record = new Workout(this.record);
		ExerciseSet recordType = new ExerciseSet(this.recordType);
		List tags = new ArrayList(this.tags);
		Collections.copy(tags, this.tags);
		// Emptying the shared list stops tags of this record from carrying over into the next
		// record element.
		this.tags.clear();
		records.add(record);
		tagNamesByRecord.put(record, tags);
		recordTypeByRecord.put(record, recordType);
	}

}
