/*
 * Opens the item edit screen for one workout, passing its id under the ITEM_ID extra, which the
 * receiving activity must read with the same key.
 */
package com.ralbelix.workoutlog.dialogs;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.workoutlog.ItemEditActivity;
import com.ralbelix.workoutlog.data.model.Workout;

public class EditItemAction implements MenuAction {
    private Workout item;
    private Context context;

    public EditItemAction(Workout item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(context, ItemEditActivity.class);
        intent.putExtra("ITEM_ID", item.getId());
        context.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
