/*
 * Binds tag management to a picker activity: the inherited list and dialog logic fetches its
 * repository from that activity on every call.
 */
package com.ralbelix.extras.ui.tags;

import com.ralbelix.extras.app.TaskHost;
import com.ralbelix.extras.core.adapter.ListItemAdapter;

class ActivityTagsManager extends TagsManager {

    final BaseTagsPickerActivity activity;

    ActivityTagsManager(BaseTagsPickerActivity activity, TaskHost host, ListItemAdapter adapter) {
        super(host, adapter);
        this.activity = activity;
    }

    @Override
    protected TagRepository getTagRepository() {
        return activity.getTagRepository();
    }


}
