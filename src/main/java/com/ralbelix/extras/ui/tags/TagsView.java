/*
 * Shows the checked tags of a list as a row of text items, with a button that opens a picker
 * activity to change them. Tags travel as two parallel bundle arrays, ids and checked flags.
 * putTagsState writes them, and readTagsState turns them back into CheckableTag objects through a
 * repository. The same format serves the view's saved state, the picker's launch intent and its
 * result. Subclasses supply the repository and the picker activity class.
 */
package com.ralbelix.extras.ui.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.extras.LayoutIds;
import com.ralbelix.extras.R;
import com.ralbelix.extras.StyleableIds;
import com.ralbelix.extras.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Reusable tags view
 * Call setTags before displaying the view.
 */
public abstract class TagsView extends FrameLayout {

    private String logTag = TagsView.class.getName();

    /**
     * Items are CheckableTag objects; only checked ones are displayed.
     */
    protected List tags;
    LinearLayout tagsLayout;
    Button tagsButton;
    boolean editAllowed;


    public TagsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.tags, this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.TagsView);
        // When the attribute is absent, editing is allowed.
        editAllowed = attributes.getBoolean(R.styleable.TagsView_editAllowed, true);
        attributes.recycle();

        // This string is sent to the picker as tags_view and comes back in its result.
        setTag("DEFAULT TAG");
    }

    /**
     * Called after inflating tags view
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tagsLayout = (LinearLayout) findViewById(ViewIds.tagsLayout);

        tagsButton = (Button) findViewById(ViewIds.buttonTags);
        // A layout without the button gets neither the picker listener nor the initial display of
        // tags here.
        if (tagsButton != null) {
            //setting listeners only if button exists
            tagsButton.setOnClickListener(new PickerLaunchListener(this));
            // Tags set before inflation finished are displayed now.
            if (tags != null){
                showCheckedTags();
            }

        }
    }

    private void showCheckedTags() {
        if (this.getTags() != null) {
            // Existing items are removed first so that repeated calls do not duplicate them.
            this.clearTagViews();
            for (CheckableTag tag : (List<CheckableTag>) this.getTags()) {

                //show only checked tags
                if (tag.isChecked()) {
                    View tagItem;
                    TextView tagTV;

                    // Inflated without a parent, then added to the tags layout.
                    tagItem = inflate(getContext(), LayoutIds.tag_item_tv, null);

                    tagTV = (TextView) tagItem.findViewById(ViewIds.tag_item_tv_tv);
                    tagTV.setText(tag.getName());

                    tagsLayout.addView(tagItem);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable res;
        // An empty list saves only the superclass state. A null or non-empty list goes into a
        // bundle, with the superclass state nested under state; a null list adds no tag arrays.
        if (tags != null && tags.size() == 0) {
            res = super.onSaveInstanceState();
        } else {
            Bundle bundle = new Bundle();
            res = bundle;
            TagsView.putTagsState(bundle, tags);
            bundle.putParcelable("state", super.onSaveInstanceState());
        }
        return res;
    }

    /**
     * Static method for saving tags to bundle
     */
    public static void putTagsState(Bundle bundle, List tags) {
        // A null list writes nothing. For tags with id 3 checked and id 7 unchecked, tags_id is
        // [3, 7] and tags_state is [true, false].
        if (tags != null) {
            long[] tagIds = new long[tags.size()];
            boolean[] states = new boolean[tags.size()];
            int pos = 0;

            for (CheckableTag tag : (List<CheckableTag>)tags) {
                states[pos] = tag.isChecked();
                tagIds[pos] = tag.getId();
                pos++;
            }
            bundle.putLongArray("tags_id", tagIds);
            bundle.putBooleanArray("tags_state", states);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Tags are rebuilt from the repository and redrawn before the nested superclass state
            // is restored.
            tags = readTagsState(bundle, this.getTagAccess());
            this.showCheckedTags();
            super.onRestoreInstanceState(bundle.getParcelable("state"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Returns tags collection read from bundle using TagAccess
     * @param bundle
     * @param tagAccess repository to read tags with
     * @return tags collection
     */
    public static List readTagsState(Bundle bundle, TagRepository tagAccess) {
        long[] tagIds = bundle.getLongArray("tags_id");
        boolean[] states = bundle.getBooleanArray("tags_state");
        List<CheckableTag> tempTags = null;
        // Missing or empty ids give null rather than an empty list.
        if (tagIds != null && tagIds.length > 0) {
            tempTags = new ArrayList();
            for (int pos = 0; pos < tagIds.length; pos++) {
                // Ids the repository no longer resolves are skipped, so the result can be shorter
                // than the arrays. states must have at least as many entries as tagIds.
                BaseTag tag = tagAccess.getTag(tagIds[pos]);
                if (tag != null) {
                    tempTags.add(new CheckableTag(tag, states[pos]));
                }
            }
        }
        return tempTags;

    }

    /**
     * @return type-specific TagAccess object to read and write tags to repository.
     */
    public abstract TagRepository getTagAccess();

    /**
     * @return type-specific PickerActivity class that extends BaseTagsPickerActivity
     * used to pick and edit Tags for displayed view
     */
    public abstract Class getTagsPickerActivity();

    public void setTags(List tags) {
        this.tags = tags;
        // Redraws at once, which needs tagsLayout, found in onFinishInflate.
        this.showCheckedTags();
    }

    public List getTags() {
        return tags;
    }

    public void uncheckAll() {
        if (this.tags != null) {
            // The flags change on the stored CheckableTag objects, so any other holder of the same
            // list sees them unchecked.
            for (CheckableTag tag : (List<CheckableTag>) tags) {
                tag.setChecked(false);
            }
        }
        // Clears the displayed items even when there are no tags.
        this.clearTagViews();
    }

    private void clearTagViews() {
        tagsLayout.removeAllViews();
    }

}
