/*
 * Drives the workout history list: it fills an ArrayAdapter with the workouts from DataManager,
 * attaches it to a ListFragment, and turns a tapped row into an edit/delete dialog or an item-info
 * action. setListView must come before setupList, which reads the list's selector. showItemMenu
 * hands the row position to an EditDeleteListener, which calls back into editWorkout or
 * deleteWorkout with the adapter's item at that position. Deletion receives the same adapter that
 * the list shows.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Workout;
import com.ralbelix.workoutlog.dialogs.DeleteItemAction;
import com.ralbelix.workoutlog.dialogs.EditItemAction;
import com.ralbelix.workoutlog.dialogs.OpenItemInfoAction;

import java.util.List;

public class HistoryListController {

    private Activity activity;
    /**
     * Package-visible so EditDeleteListener can fetch the workout at a row position; it is only
     * set in setupList, so the item menu relies on setupList having run.
     */
    ArrayAdapter adapter;
    private ListView listView;

    public HistoryListController(Activity activity) {
        this.activity = activity;
    }

    public void setListView(View v) {
        listView = (ListView) v;
    }

    public void showItemMenu(int position) {
        String[] options = new String[] { activity.getString(R.string.edit) , activity.getString(R.string.delete) };
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setItems(options, new EditDeleteListener(this, position));
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    protected void editWorkout(Workout workout) {
        new EditItemAction(workout, activity).execute();
    }

    protected void deleteWorkout(Workout workout) {
        new DeleteItemAction(workout, adapter).execute();
    }

    public void openItemInfo(long id)
    {
        new OpenItemInfoAction(id, activity).execute();
    }

    public void setupList(ListFragment listFragment, ArrayAdapter arrayAdapter)
    {
        adapter = arrayAdapter;

        DataManager dataManager = DataManager.getInstance();

        List workouts = dataManager.getWorkouts();
        fillAdapter(workouts);
        listFragment.setListAdapter(arrayAdapter);

        // Alpha 0 makes the row selector highlight invisible.
        listView.getSelector().setAlpha(0);
    }

    private void fillAdapter(List workouts) {
        // Items are appended one by one after anything already in the adapter, keeping
        // DataManager's order.
        for(Object workout : workouts)
            adapter.add(workout);
    }
}
