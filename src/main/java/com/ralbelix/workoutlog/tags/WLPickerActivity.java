/*
 * Tag picker screen whose tags are served by the DataManager singleton, acting as its
 * TagRepository.
 */
package com.ralbelix.workoutlog.tags;

import com.ralbelix.extras.ui.tags.BaseTagsPickerActivity;
import com.ralbelix.extras.ui.tags.TagRepository;
import com.ralbelix.workoutlog.data.DataManager;

public class WLPickerActivity extends BaseTagsPickerActivity {

    @Override
    public TagRepository getTagRepository() {
        return DataManager.getInstance();
    }
}
