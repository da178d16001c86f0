/*
 * Edits one stored workout record. onCreate reads ITEM_ID from the intent into a static field, and
 * loadItem fetches that record, binds six views to an ExistingRecordEditor and loads the record
 * into them. Save closes the screen only when saveChanges returns true. Tag choices returned under
 * request code 8765 are read back and applied to the editor.
 */
package com.ralbelix.workoutlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Workout;
import com.ralbelix.workoutlog.ui.ExistingRecordEditor;

import java.util.List;

public class ItemEditActivity extends AnalyticsActivity {
    /**
     * Because the field is static, the id is shared by every instance of this activity and keeps
     * its value until the next onCreate overwrites it.
     */
    private static long itemId;
    ExistingRecordEditor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.setLocale(this);
        ThemeManager.getInstance().applyTheme(this);
        setContentView(R.layout.data_edit) ;

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);

        // -1 is stored when the intent has no ITEM_ID extra.
        itemId = getIntent().getLongExtra("ITEM_ID", -1);

        loadItem(savedInstanceState);

        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);
    }

    public void loadItem(Bundle savedInstanceState) {
        Workout item = DataManager.getInstance().getRecord(itemId);

        View description = findViewById(R.id.data_description);
        View tagsView = findViewById(R.id.data_tagsView);
        View dateView = findViewById(R.id.data_date);
        View timeView = findViewById(R.id.data_clock);
        View scrollersLayout = findViewById(R.id.data_scrollers_layout);
        View colorLabel = findViewById(R.id.data_color_label);

        // loadRecord is called only after all six views and both click listeners are in place.
        editor = new ExistingRecordEditor(this, item);
        editor.bindDescriptionView(description);
        editor.bindTagsView(tagsView);
        editor.bindDateView(dateView);
        editor.bindTimeView(timeView);
        editor.bindContainerView(scrollersLayout);
        editor.bindColorView(colorLabel);

        dateView.setOnClickListener(new ItemEditDateClickListener(this));
        timeView.setOnClickListener(new ItemEditTimeClickListener(this));

        editor.loadRecord();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mode_confirm, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_mode_save:
                // When saveChanges returns false, the screen stays open, and the item still counts
                // as handled because result stays true.
                if (editor.saveChanges())
                    finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent result) {
        switch (requestCode) {
            // Only request code 8765 is handled as a tag result; other codes go straight to super.
            case 8765:
                // Any result other than RESULT_OK leaves the editor's tags untouched.
                if (resultCode == Activity.RESULT_OK) {
                    // The tag state comes back as a bundle plus a string under tags_view.
                    // readTagsState turns the bundle into a list using the DataManager, and
                    // applyTags receives the string as its key.
                    Bundle state = result.getBundleExtra("tags_bundle");
                    String key = result.getStringExtra("tags_view");
                    List resultTags = TagsView.readTagsState(state, DataManager.getInstance());
                    editor.applyTags(resultTags, key);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, result);
    }
}
