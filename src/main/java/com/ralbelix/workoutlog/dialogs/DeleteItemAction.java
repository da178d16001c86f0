/*
 * Deletes a workout record through the shared DataManager and, when an adapter was given, also
 * removes the item from that list so the view matches storage.
 */
package com.ralbelix.workoutlog.dialogs;

import android.widget.ArrayAdapter;

import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.Workout;

public class DeleteItemAction implements MenuAction {

    private Workout item;
    private ArrayAdapter adapter;

    public DeleteItemAction(Workout item) {
        this.item = item;
    }

    public DeleteItemAction(Workout item, ArrayAdapter adapter) {
        this(item);
        this.adapter = adapter;
    }

    @Override
    public void execute() {
        DataManager.getInstance().deleteRecord(item);
        if (adapter != null) {
            adapter.remove(item);
        }
    }

    /**
     * Nothing is restored here, so a deleted record cannot be brought back through this action.
     */
    @Override
    public void undo() {
    }
}
