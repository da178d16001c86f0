/*
 * Opens the picker activity for a TagsView and hands over the view's edit flag, its tags as id and
 * checked-state arrays, and the view's tag string, which the picker sends back with its result.
 */
package com.ralbelix.extras.ui.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PickerLaunchListener implements View.OnClickListener {

    final TagsView view;

    PickerLaunchListener(TagsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent tagsIntent = new Intent(view.getContext(), view.getTagsPickerActivity());

        tagsIntent.putExtra("EDIT_ALLOWED", view.editAllowed);

        Bundle bundle = new Bundle();
        TagsView.putTagsState(bundle, view.tags);
        tagsIntent.putExtra("tags_bundle", bundle);
        // The view tag must be a String, as TagsView sets it in its constructor.
        tagsIntent.putExtra("tags_view", (String) view.getTag());

        // Only an Activity context can start for a result; any other context is rethrown with a
        // clearer message.
        try {
            ((Activity) view.getContext()).startActivityForResult(tagsIntent, 8765);
        } catch (ClassCastException e) {
            throw new ClassCastException("View must be in Activity context, " + e);
        }
    }
}
