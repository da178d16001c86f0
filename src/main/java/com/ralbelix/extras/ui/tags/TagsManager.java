/*
 * Keeps a picker's tags in a list adapter and carries out the operations on them. It loads and
 * sorts tags, adds and edits through input dialogs whose callbacks update the adapter, deletes
 * from both the repository and the adapter, and packs the adapter contents into an activity
 * result. setListView must be called before loadTags, which attaches the adapter to that list.
 * Subclasses supply the repository.
 */
package com.ralbelix.extras.ui.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralbelix.extras.app.TaskHost;
import com.ralbelix.extras.core.adapter.ListItemAdapter;
import com.ralbelix.extras.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A component for managing tag manipulation used by Activities
 * for editing and picking tags.
 */
public abstract class TagsManager {

    ListItemAdapter adapter;
    TaskHost host;
    private ListView listView;

    public TagsManager(TaskHost host, ListItemAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }


    public void setListView(View view) {
        this.listView = (ListView) view;
    }

    /**
     * Sets the activity result with the current tags state
     */
    public void returnResult(Activity activity, String tagsViewName) {
        // Uses the same tags_view and tags_bundle keys that the picker is launched with.
        List tags = getTags();
        Intent intent = new Intent();
        intent.putExtra("tags_view", tagsViewName);
        Bundle bundle = new Bundle();
        TagsView.putTagsState(bundle, tags);
        intent.putExtra("tags_bundle", bundle);
        activity.setResult(Activity.RESULT_OK, intent);
    }


    public List getTags() {
        // Copies the rows in adapter order, which is name order after each load or add.
        List<CheckableTag> tags = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tags.add((CheckableTag) adapter.getItem(i));
        }
        return tags;
    }


    public void showAddTagDialog() {
        DialogHelper.showInputDialog(host, "", new AddTagCallback(this));
    }

    protected abstract TagRepository getTagRepository();


    public void loadTags(List tags, boolean editAllowed) {

        // The flag decides whether rows offer the long-press edit and delete menu.
        adapter.setSelectable(editAllowed);

        // A null list loads nothing but still attaches the adapter.
        if (tags != null) {
            for (CheckableTag tag : (List<CheckableTag>) tags) {
                adapter.add(tag);
            }
        }

        adapter.sort(BaseTag.byNameComparator());
        listView.setAdapter(adapter);
    }


    protected void editTag(BaseTag tag) {
        DialogHelper.showInputDialog(host, tag.getName(), new EditTagCallback(this, tag));
    }


    public void removeTag(BaseTag tag) {
        // The wrapped tag, not the row object, is deleted from the repository.
        getTagRepository().deleteTag(((CheckableTag) tag).tag);
        adapter.remove((CheckableTag) tag);
        adapter.notifyDataSetChanged();
    }


}
