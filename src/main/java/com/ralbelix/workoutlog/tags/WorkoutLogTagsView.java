/*
 * Tags view, built from layout attributes, that takes its tags from the DataManager singleton. It
 * names WLPickerActivity, which uses the same repository, as its picker screen.
 */
package com.ralbelix.workoutlog.tags;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbelix.extras.ui.tags.TagRepository;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.workoutlog.data.DataManager;

public class WorkoutLogTagsView extends TagsView {
    public WorkoutLogTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Class getTagsPickerActivity() {
        return WLPickerActivity.class;
    }

    @Override
    public TagRepository getTagAccess() {
        return DataManager.getInstance();
    }
}
