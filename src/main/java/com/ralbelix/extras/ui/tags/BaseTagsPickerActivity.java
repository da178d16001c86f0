package com.ralbelix.extras.ui.tags;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.StringIds;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.adapter.BaseListActivity;
import com.ralbelix.extras.core.adapter.ListItemAdapter;

import java.util.List;

/**
 * Subclasses supply the repository. Edit and remove callbacks arrive through onItemEdited and
 * onItemDeleted.
 */
public abstract class BaseTagsPickerActivity extends BaseListActivity{

    String tagsViewName;
    TagsManager tagsManager;

    public static String logTag = BaseTagsPickerActivity.class.getName();

    private boolean editAllowed;

    /**
     * Adapter showing the tags list
     */
    private ListItemAdapter adapter;

    @Override
    public void onItemDeleted(Object item) {
        removeTag((CheckableTag) item);
    }

    @Override
    public void onItemEdited(Object item) {
        editTag((CheckableTag) item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved state wins over the launching intent. Either way the bundle must
        // be non-null, since initTags reads from it directly.
        Bundle tagsStateBundle = savedInstanceState == null ? getIntent().getBundleExtra("tags_bundle") : savedInstanceState;
        initTags(tagsStateBundle);

        //tag of the TagsView that launched this picker
        tagsViewName = this.getIntent().getStringExtra("tags_view");
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new DoneClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the activity.
        tagsManager.returnResult(this, tagsViewName);
        super.onBackPressed();
    }

    /**
     * Initializing tags for further access by the user
     *
     * @param tagsBundle
     */
    private void initTags(Bundle tagsBundle) {

        tagsManager = new ActivityTagsManager(this, this, getAdapter());

        ListView listView = (ListView) findViewById(ViewIds.action_list);
        tagsManager.setListView(listView);

        // Read from the saved state, else from the launching intent's extra.
        this.editAllowed = tagsBundle.getBoolean("EDIT_ALLOWED", getIntent().getBooleanExtra("EDIT_ALLOWED", false));

        List tags = TagsView.readTagsState(tagsBundle, this.getTagRepository());
        tagsManager.loadTags(tags, editAllowed);

    }

    /**
     * Saves the edit flag and the current tags state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("EDIT_ALLOWED", editAllowed);
        TagsView.putTagsState(outState, tagsManager.getTags());
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void createItem() {
        tagsManager.showAddTagDialog();
    }

    /**
     * @return type-specific TagAccess object to read and write tags to repository.
     */
    public abstract TagRepository getTagRepository();


    public void removeTag(CheckableTag tag) {
        tagsManager.removeTag(tag);
    }

    public void editTag(CheckableTag tag) {
        tagsManager.editTag(tag);
    }


    /**
     * Cached, so repeated calls return the single adapter that the manager uses.
     */
    @Override
    protected ListItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TagListAdapter(this, LayoutIds.action_list_item, this);
        }

        return adapter;
    }

    @Override
    protected String getHeaderTitle() {
        return getString(StringIds.tags);
    }

}
