/*
 * Finishes the picker when done is clicked, after storing the current tags as the activity result
 * so the launcher receives them.
 */
package com.ralbelix.extras.ui.tags;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final BaseTagsPickerActivity activity;

    DoneClickListener(BaseTagsPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //returning information about tags maintained by this activity
        activity.tagsManager.returnResult(activity, activity.tagsViewName);
        activity.finish();
    }
}
