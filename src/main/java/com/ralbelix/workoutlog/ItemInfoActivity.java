/*
 * Shows one workout record and keeps the screen current. The id comes from the ITEM_ID extra and
 * is saved and restored with the instance state. onCreate hands the views to a LogItemViewHolder,
 * and onResume registers with DataManager and binds the record. Each data change rebinds the
 * record or closes the screen. The menu starts an edit or delete action on the record, and the
 * listener is removed in onDestroy.
 */
package com.ralbelix.workoutlog;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ralbelix.extras.app.AnalyticsActivity;
import com.ralbelix.extras.core.theme.ActionBarHelper;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.data.DataChangeListener;
import com.ralbelix.workoutlog.data.DataChangeType;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.WorkoutDataStore;
import com.ralbelix.workoutlog.data.model.Workout;
import com.ralbelix.workoutlog.dialogs.DeleteItemAction;
import com.ralbelix.workoutlog.dialogs.EditItemAction;
import com.ralbelix.workoutlog.ui.LogItemViewHolder;

public class ItemInfoActivity extends AnalyticsActivity implements DataChangeListener {
    public static final String className = ItemInfoActivity.class.getName();
    private LogItemViewHolder presenter;
    private long itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.setLocale(this);
        ThemeManager.getInstance().applyTheme(this);
        setContentView(R.layout.item_info);

        itemId = getIntent().getLongExtra("ITEM_ID", -1);
        Log.i(className, "Creating activity " + itemId);
        // finish() does not end onCreate early, so the rest of the setup still runs when the id is
        // missing.
        if (itemId == -1) {
            Log.e(className, "Info activity didn't find Item id!");
            finish();
        }

        ActionBarHelper.setupCloseButton(getSupportActionBar(), this);

        bindViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is saved under the same ITEM_ID key the intent uses, before super stores the view
        // state.
        outState.putLong("ITEM_ID", itemId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore runs after onCreate and before onResume, so a saved id replaces the intent value
        // before the record is bound; -1 means no id was saved.
        if (savedInstanceState != null) {
            long savedId = savedInstanceState.getLong("ITEM_ID", -1);
            if (savedId != -1) {
                itemId = savedId;
            }
        }
    }

    public void bindViews() {
        presenter = new LogItemViewHolder();
        View description = findViewById(R.id.item_info_description);
        View date = findViewById(R.id.item_info_date);
        View time = findViewById(R.id.item_info_time);
        View amount = findViewById(R.id.item_info_value);
        View tags = findViewById(R.id.item_info_tags);
        View note = findViewById(R.id.item_info_description_layout);
        View tagsContainer = findViewById(R.id.item_info_tags_layout);
        View amountContainer = findViewById(R.id.item_info_value_layout);
        View title = findViewById(R.id.item_info_name);

        presenter.setAmountView(amount);
        presenter.setAmountContainer(amountContainer);
        presenter.setTagsView(tags);
        presenter.setTitleView(title);
        presenter.setNoteContainer(note);
        presenter.setDescriptionView(description);
        presenter.setTimeView(time);
        presenter.setDateView(date);
        presenter.setTagsContainer(tagsContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataManager reader = DataManager.getInstance();
        // If no data store is set, one is created from the application context, so this screen can
        // read the record even when none exists yet.
        if (reader.getDataStore() == null)
            reader.setDataAccess(new WorkoutDataStore(getApplicationContext()));
        // Registration happens in onResume and removal in onDestroy, so changes made while paused
        // still reach onDataChanged.
        reader.addListener(this);

        presenter.bind(this, reader.getRecord(itemId));
    }

    @Override
    protected void onDestroy() {
        DataManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mode_edit, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_mode_edit:
                // Both actions read the record again by id when chosen, instead of reusing the
                // bound copy.
                new EditItemAction(DataManager.getInstance().getRecord(itemId), this).execute();
                break;
            case R.id.menu_mode_delete:
                new DeleteItemAction(DataManager.getInstance().getRecord(itemId)).execute();
                // The screen closes right after the delete action starts.
                finish();
                break;
        }
        // Every item, handled or not, returns super's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataChanged(DataChangeType type) {
        // Shows the changed record; a deleted one closes the screen.
        Workout record = DataManager.getInstance().getRecord(itemId);
        // This runs for every change type, because the type argument is never checked.
        if (record == null)
            finish();
        else
            presenter.bind(this, record);
    }
}
